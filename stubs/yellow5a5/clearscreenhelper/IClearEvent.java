// Stand-in for ClearScreenHelper's IClearEvent: told when the views have been swiped away or brought back.
package yellow5a5.clearscreenhelper;

public interface IClearEvent {

    void onClearEnd();

    void onRecovery();
}
