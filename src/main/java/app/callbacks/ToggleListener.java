package app.callbacks;

/**
 * Five action and toggle pairs, but the sixth entry has a toggle only and no matching action.
 */
public interface ToggleListener {

     void onFirstAction();

    void onFirstToggle(boolean on);

     void onSecondAction();

    void onSecondToggle(boolean on);

     void onThirdAction();

    void onThirdToggle(boolean on);

     void onFourthAction();

    void onFourthToggle(boolean on);

     void onFifthAction();

    void onFifthToggle(boolean on);


    void onSixthToggle(boolean on);

}
