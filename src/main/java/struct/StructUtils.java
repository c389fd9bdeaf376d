/*
 * Declares no members; only a static initializer runs at class load.
 */
package struct;

import java.util.HashMap;

public class StructUtils {
    static {
        new HashMap<>();
    }

}
