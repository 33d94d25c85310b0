// Stand-in for the Facebook SDK's LoginResult; the account is read from Profile.
package com.facebook.login;

public class LoginResult {
}
