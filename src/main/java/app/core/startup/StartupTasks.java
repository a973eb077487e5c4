package app.core.startup;

/**
 * Start-up work the home screen runs on its own thread once it is set up (MainActivity.initViews).
 * The jobs the code names for the start already run elsewhere: the Application sets up the store,
 * analytics, ads and the install referrer, and the home screen itself starts the services and
 * installs the databases; no other start-up job is named for this place.
 */
public class StartupTasks {
    /**
     * Returns at once, so calling it from the home screen's thread costs nothing.
     */
    public static void run() {
    }
}
