package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The CPU temperature as the kernel's first thermal zone reports it.
 */
public class CpuUtils {

    private static final String THERMAL_ZONE = "/sys/class/thermal/thermal_zone0/temp";

    /** Degrees Celsius; the zone holds millidegrees. 0 where it can't be read. */
    public static int getCpuTemperature() {
        try (BufferedReader reader = new BufferedReader(new FileReader(THERMAL_ZONE))) {
            return Integer.parseInt(reader.readLine().trim()) / 1000;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
