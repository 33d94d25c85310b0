package com.facebook.login;

// Stand-in for the Facebook SDK's LoginResult; the account is read from Profile.
public class LoginResult {
}
