package auth;

/**
 * Hands out the device description (the JSON DeviceInfo builds) that goes with authentication.
 */
public interface DeviceInfoProvider {

    String getDeviceInfo();
}
