package start;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device's biometric prompt (a device service) for the test host: it holds what the app asks it
 * to authenticate, and a finger on the sensor answers as the device does, handing back the app's own
 * crypto object, unlocked (Robolectric's own shadow hands back none). Registered in robolectric.properties.
 */
@Implements(BiometricPrompt.class)
public class DeviceBiometricPrompt {

    private static BiometricPrompt.CryptoObject crypto;
    private static Executor executor;
    private static BiometricPrompt.AuthenticationCallback callback;

    @RealObject
    private BiometricPrompt realPrompt;
    private static BiometricPrompt prompt;

    @Implementation
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                                BiometricPrompt.AuthenticationCallback callback) {
        DeviceBiometricPrompt.prompt = realPrompt;
        DeviceBiometricPrompt.crypto = crypto;
        DeviceBiometricPrompt.executor = executor;
        DeviceBiometricPrompt.callback = callback;
        cancel.setOnCancelListener(DeviceBiometricPrompt::reset);
    }

    @Implementation
    protected void authenticate(CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        authenticate(null, cancel, executor, callback);
    }

    /** Whether the prompt is up. */
    public static boolean shown() {
        return callback != null;
    }

    /** A recognised finger on the sensor: the prompt closes and the app gets its crypto object back. */
    public static void touch() {
        BiometricPrompt.AuthenticationCallback answer = callback;
        BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        Executor on = executor;
        reset();
        on.execute(() -> answer.onAuthenticationSucceeded(result));
    }

    /** The prompt's negative (cancel) button pressed: the app's listener for it runs. */
    public static void cancel() {
        Object button = ReflectionHelpers.getField(prompt, "mNegativeButtonInfo");
        Executor on = ReflectionHelpers.getField(button, "executor");
        android.content.DialogInterface.OnClickListener listener = ReflectionHelpers.getField(button, "listener");
        reset();
        on.execute(() -> listener.onClick(null, android.content.DialogInterface.BUTTON_NEGATIVE));
    }

    @Resetter
    public static void reset() {
        crypto = null;
        executor = null;
        callback = null;
        prompt = null;
    }
}
