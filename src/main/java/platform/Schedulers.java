package platform;

import app.device.DeviceInfo;

import auth.DeviceInfoProvider;

/**
 * The screen graph's device information source: the description is built anew on each call, so it
 * carries the current user's FID and the device's current settings.
 */
public final class Schedulers implements DeviceInfoProvider {

    private final DeviceInfo deviceInfo;

    public Schedulers(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String getDeviceInfo() {
        return deviceInfo.buildDeviceInfo();
    }
}
