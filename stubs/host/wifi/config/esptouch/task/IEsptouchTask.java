package wifi.config.esptouch.task;

import java.util.List;

/**
 * Stand-in for Espressif's ESPTouch v1 library (not served by any registry): the calls that
 * EsptouchAsyncTask3 makes.
 */
public interface IEsptouchTask {

    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void cancel();
}
