// Stand-in for the bot-defence SDK's sensor-data collector, which no registry serves. The real one
// gathers device and behaviour signals into the header the bank's edge checks; this one has no
// signals to give and answers an empty payload.
package sensor;

public final class SensorDataProvider {

    private SensorDataProvider() {
    }

    public static String generate() {
        return "";
    }
}
