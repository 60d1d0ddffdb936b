/*
 * Lets a component verify its set-up and expose its WorkerScheduler.
 */
package measurement;

public interface WorkerComponent {
    void verify();

    WorkerScheduler getScheduler();
}
