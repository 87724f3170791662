/*
 * Presenter for a notification delivery settings screen. It loads the user's delivery channels,
 * either from a copy passed in or from RenriRiaRepository, and stores them in JsonCache. It then
 * picks one view layout from which email, SMS, voice and push channels belong to this device. Push
 * enable and disable each first fetch a Firebase Messaging token and then patch the delivery
 * preferences. Email updates are validated first and then patched. All three patch paths read the
 * profile key from the cached RenriRia, so a load must have completed before them; otherwise they
 * send a null user id. A successful push patch fetches the channels again so the screen shows
 * server state.
 */
package app.renriria;

import static app.scheduler.MainThreadScheduler.mainThread;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mivaria.nova.domain.renriria.model.DeliveryPreferences;
import com.mivaria.nova.domain.renriria.network.RenriRiaRepository;
import com.mivaria.nova.sharedmodels.models.renriria.DeliveryChannel;
import com.mivaria.nova.sharedmodels.models.renriria.DeliveryMethodStatus;
import com.mivaria.nova.sharedmodels.models.renriria.RenriRia;

import app.di.pricing.FormValidator;

import io.reactivex.Single;

import auth.oauth.OAuthStateManager;

import app.storage.JsonCache;

import app.device.DeviceInfo;

import app.network.ConnectivityChecker;

import app.factory.aggregate.RememberMeDeletionPresenter;

import login.profile.password.PasswordUpdateRepository;

import app.preferences.PreferenceStore;

import app.log.Logger2;

import app.scheduler.AppSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenriRiaSettingsPresenter extends RememberMeDeletionPresenter<RenriRiaView>
{
	private final RenriRiaRepository renriRiaRepository;
	private final DeviceInfo           deviceInfo;
	private final FormValidator        formValidator;
	/**
	 * Holds the last loaded RenriRia under its default key. onRenriRiaLoaded writes it, and
	 * enablePushWithToken, disablePushWithToken and updateEmail read the profile key from it.
	 */
	private final JsonCache            cache;
	private final OAuthStateManager    oAuthState;
	private final RenriRiaAnalytics  analytics;
	/**
	 * Checked before each of the four network requests; when offline, each posts a distinct error
	 * code (100 to 103) instead of calling out.
	 */
	private final ConnectivityChecker  connectivity;

	public RenriRiaSettingsPresenter(RenriRiaRepository renriRiaRepository, OAuthStateManager oAuthState, RenriRiaAnalytics analytics, DeviceInfo deviceInfo, ConnectivityChecker connectivity, FormValidator formValidator, PasswordUpdateRepository passwordRepository, PreferenceStore preferenceStore, JsonCache cache)
	{
		// deviceInfo and oAuthState go both to the superclass and to fields here;
		// passwordRepository and preferenceStore are kept only by the superclass.
		super(deviceInfo, oAuthState, passwordRepository, preferenceStore);
		this.renriRiaRepository = renriRiaRepository;
		this.oAuthState = oAuthState;
		this.deviceInfo = deviceInfo;
		this.analytics = analytics;
		this.connectivity = connectivity;
		this.formValidator = formValidator;
		this.cache = cache;
	}

	/**
	 * With an unsaved OAuth state, retry is shown whatever hasPermission is. Only a saved state
	 * with permission granted goes on to request a token.
	 */
	public void enablePush(boolean hasPermission)
	{
		if (!oAuthState.isSaved())
		{
			post(this::showRetryWhenNotSaved);
			post(this::hideLoadingWhenNotSaved);
		}
		else if (oAuthState.isSaved() && !hasPermission)
		{
			post(this::showRetryWithoutPermission);
			post(this::dismissDialogWithoutPermission);
		}
		else if (oAuthState.isSaved() && hasPermission)
		{
			requestEnablePush();
		}
	}

	private void showRetryAfterEnableError()
	{
		view.showRetry();
	}

	private void navigateBackAfterEnableError()
	{
		view.navigateBack();
	}

	@SuppressLint("CheckResult")
	private void fetchRenriRia()
	{
		if (connectivity.isOnline())
		{
			post(this::showContentBeforeFetch);
			renriRiaRepository.fetchRenriRia()
					.observeOn(mainThread())
					.subscribeOn(AppSchedulers.getIoScheduler())
					.subscribe
							(
									this::onRenriRiaLoaded,
									this::onFetchError
							);
		}
		else
		{
			post(this::showFetchOfflineError);
		}
	}

	private void closeAfterEnableError()
	{
		view.close();
	}

	/**
	 * Looks up the key "<deviceId>_PUSH" and is true only when that entry's push device id equals
	 * this device's id. For example, with device id "d1", an entry under "d1_PUSH" whose device id
	 * is "d1" gives true.
	 */
	private boolean isPushForThisDevice(Map<String, DeliveryChannel> map)
	{
		boolean result = false;

		if (map.containsKey(deviceInfo.getDeviceId() + "_" + "PUSH"))
		{
			DeliveryChannel.PushDevice device = map.get(deviceInfo.getDeviceId() + "_" + "PUSH").getPushDevice();
			if (device != null && (device.getId() != null && device.getId().equals(deviceInfo.getDeviceId())))
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Posts retry, back navigation and close in that order, then logs the error and records it as
	 * a pop-up error.
	 */
	private void onEnablePushError(Throwable throwable) throws Exception
	{
		post(this::showRetryAfterEnableError);
		post(this::navigateBackAfterEnableError);
		post(this::closeAfterEnableError);
		Logger2.logError(throwable);
		analytics.trackServiceUnavailablePopUpError();
	}

	private void showContentBeforeDisable()
	{
		view.showContent();
	}

	/**
	 * A failed token task reaches both listeners registered in requestEnablePush: this one only
	 * logs and returns, while onEnableTokenError shows the generic error.
	 */
	private void enablePushWithToken(Task<String> task)
	{
		if (!task.isSuccessful())
		{
			Logger2.logError(new Throwable("Couldn't retrieve firebase token"));
			return;
		}

		DeliveryMethodStatus deliveryMethodStatus = new DeliveryMethodStatus("PUSH", "ENABLED");

		String userId = null;
		// userId stays null when nothing is cached yet or the cached copy has no data.
		RenriRia alerts = cache.loadDefault(RenriRia.class);

		if (alerts != null && alerts.getData() != null)
		{
			userId = alerts.getData().getProfileKey();
		}

		// The new PUSH channel has no key, uses the token as its destination, and is tagged with
		// this device's id, model and name.
		DeliveryChannel deliveryChannel = new DeliveryChannel("PUSH", "ENABLED", null, task.getResult(),
				DeliveryChannel.PushDevice.PushDeviceBuilder.create()
						.setId(deviceInfo.getDeviceId())
						.setModel(deviceInfo.getDeviceModel())
						.setName(deviceInfo.getDeviceName())
						.build());

		renriRiaRepository.patchRenriRia(userId, new DeliveryPreferences.DeliveryPreferencesBuilder()
				.addDeliveryMethodStatus(deliveryMethodStatus)
				.addDeliveryChannel(deliveryChannel)
				.build()
		).observeOn(mainThread()).subscribeOn(AppSchedulers.getIoScheduler()).subscribe(
				(Boolean b) -> this.onPushEnabled(b),
				(Throwable e) -> this.onEnablePushError(e)
		);
	}

	private void showRetryAfterDisable()
	{
		view.showRetry();
	}

	private void showEnableTokenError()
	{
		view.showGenericError();
	}

	private void closeAfterDisable()
	{
		view.close();
	}

	private void onEnableTokenError(final Exception exception)
	{
		Logger2.logError(exception);
		post(this::showEnableTokenError);
	}

	/**
	 * Shows retry, re-fetches the channels so the view reflects the disabled state, then closes.
	 * The fetch runs asynchronously, so its layout arrives after these posts.
	 */
	private void onPushDisabled(Boolean success) throws Exception
	{
		post(this::showRetryAfterDisable);
		fetchRenriRia();
		post(this::closeAfterDisable);
	}

	private void goHomeAfterDisableError()
	{
		view.goHome();
	}

	private void showEnableOfflineError()
	{
		view.showErrorCode(101);
	}

	private void navigateBackAfterDisableError()
	{
		view.navigateBack();
	}

	/**
	 * Caches the result first, so later patch calls can read the profile key, even when the input
	 * came from loadRenriRia's cached argument.
	 */
	private void onRenriRiaLoaded(RenriRia alerts)
	{
		cache.saveDefault(RenriRia.class, alerts);
		// alerts and its data must be non-null here; only the channel list is null-checked.
		List<DeliveryChannel> channels = alerts.getData().getDeliveryChannels();
		boolean subscribedOnAnotherDevice = false;
		// Keys have the form "<deviceId>_<deliveryType>". PUSH channels are kept only when they
		// carry a push device and are keyed by that device's id. Other types use their device's id
		// if present, else this device's id.
		Map<String, DeliveryChannel> channelDeviceMap = new HashMap<>();
		if (channels != null && !channels.isEmpty())
		{
			for (DeliveryChannel channel : channels)
			{
				// getDeliveryType must be non-null for each channel, since equals is called on it.
				if (channel.getDeliveryType().equals("PUSH"))
				{
					if (channel.getPushDevice() != null)
					{
						channelDeviceMap.put(channel.getPushDevice().getId() + "_" + channel.getDeliveryType(), channel);
					}
				}
				else
				{
					channelDeviceMap.put(channel.getPushDevice() != null ? channel.getPushDevice().getId() + "_" + channel.getDeliveryType() : deviceInfo.getDeviceId() + "_" + channel.getDeliveryType(), channel);
				}
				// Any channel, of any type, whose device id differs from this device sets the
				// flag.
				if (channel.getPushDevice() != null && (channel.getPushDevice().getId() != null && !channel.getPushDevice().getId().equals(deviceInfo.getDeviceId())))
				{
					subscribedOnAnotherDevice = true;
				}
			}
		}

		String emailKey = deviceInfo.getDeviceId() + "_" + "EMAIL";
		String smsKey = deviceInfo.getDeviceId() + "_" + "SMS";
		String voiceKey = deviceInfo.getDeviceId() + "_" + "VOICE";
		String pushKey = deviceInfo.getDeviceId() + "_" + "PUSH";

		// The branches are tested in order and the first match wins, so email, SMS and voice
		// together outrank any push state. Example with device "d1": an EMAIL channel without a
		// device and a PUSH channel on device "d2" give keys "d1_EMAIL" and "d2_PUSH" and set the
		// flag. "d1_PUSH" is missing and so is voice, so only the email-and-push branch matches
		// and shows email with push off.
		if (channelDeviceMap.containsKey(emailKey) && channelDeviceMap.containsKey(smsKey) && channelDeviceMap.containsKey(voiceKey))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();
			final String smsValue = channelDeviceMap.get(smsKey).getDestination();
			final String voiceValue = channelDeviceMap.get(voiceKey).getDestination();

			post(() -> this.showEmailSmsAndVoice(emailValue, smsValue, voiceValue));
		}
		else if (channelDeviceMap.containsKey(emailKey) && (channelDeviceMap.containsKey(pushKey) || subscribedOnAnotherDevice) && channelDeviceMap.containsKey(voiceKey))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();
			final String voiceValue = channelDeviceMap.get(voiceKey).getDestination();
			// The switch is on only when this device's push entry exists, its status is "ENABLED",
			// and isPushForThisDevice confirms the id.
			final boolean subscribedProperly = channelDeviceMap.get(pushKey) != null && "ENABLED".equals(channelDeviceMap.get(pushKey).getStatus()) && isPushForThisDevice(channelDeviceMap);

			// With no push entry for this device, only subscribedOnAnotherDevice got us here, so
			// the switch is shown as off.
			if (channelDeviceMap.get(pushKey) != null)
			{
				post(() -> this.showEmailPushAndVoice(emailValue, subscribedProperly, voiceValue));
			}
			else
			{
				post(() -> this.showEmailAndVoiceWithPushOff(emailValue, voiceValue));
			}
		}
		else if (channelDeviceMap.containsKey(emailKey) && channelDeviceMap.containsKey(voiceKey))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();
			final String voiceValue = channelDeviceMap.get(voiceKey).getDestination();

			post(() -> this.showEmailAndVoice(emailValue, voiceValue));
		}
		else if (channelDeviceMap.containsKey(emailKey) && (channelDeviceMap.containsKey(pushKey) || subscribedOnAnotherDevice))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();
			final boolean subscribedProperly = channelDeviceMap.get(pushKey) != null && "ENABLED".equals(channelDeviceMap.get(pushKey).getStatus()) && isPushForThisDevice(channelDeviceMap);

			if (channelDeviceMap.get(pushKey) != null)
			{
				post(() -> this.showEmailAndPush(emailValue, subscribedProperly));
			}
			else
			{
				post(() -> this.showEmailWithPushOff(emailValue));
			}
		}
		else if (channelDeviceMap.containsKey(emailKey) && channelDeviceMap.containsKey(smsKey))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();
			final String smsValue = channelDeviceMap.get(smsKey).getDestination();

			post(() -> this.showEmailAndSms(emailValue, smsValue));
		}
		else if (channelDeviceMap.containsKey(smsKey) && channelDeviceMap.containsKey(voiceKey))
		{
			final String smsValue = channelDeviceMap.get(smsKey).getDestination();
			final String voiceValue = channelDeviceMap.get(voiceKey).getDestination();

			post(() -> this.showSmsAndVoice(smsValue, voiceValue));
		}
		else if (channelDeviceMap.containsKey(emailKey))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();

			post(() -> this.showEmailOnly(emailValue));
		}
		else if (channelDeviceMap.containsKey(smsKey))
		{
			final String smsValue = channelDeviceMap.get(smsKey).getDestination();

			post(() -> this.showSmsOnly(smsValue, alerts));
		}
		else if (channelDeviceMap.containsKey(voiceKey))
		{
			final String voiceValue = channelDeviceMap.get(voiceKey).getDestination();

			post(() -> this.showVoiceOnly(voiceValue, alerts));
		}

		// Tracked on every load, including loads from a cached argument.
		trackManageRenriRia();

		post(this::closeAfterLoad);
	}

	private void closeAfterDisableError()
	{
		view.close();
	}

	/**
	 * Handles failure of the push-disable request, with the same steps as onEnablePushError but going home first.
	 */
	private void onDisablePushError(Throwable throwable) throws Exception
	{
		post(this::goHomeAfterDisableError);
		post(this::navigateBackAfterDisableError);
		post(this::closeAfterDisableError);
		Logger2.logError(throwable);
		analytics.trackServiceUnavailablePopUpError();
	}

	private void disablePushWithToken(Task<String> task)
	{
		// Token handling matches enablePushWithToken: the complete listener logs failure and
		// onDisableTokenError shows the error.
		if (!task.isSuccessful())
		{
			Logger2.logError(new Throwable("Couldn't retrieve firebase token"));
			return;
		}

		DeliveryMethodStatus deliveryMethodStatus = new DeliveryMethodStatus("PUSH", "ENABLED");

		// Falls back to the device id. Once a cached PUSH channel for this device is found, its
		// subscriber id replaces this, even if that id is null.
		String subscriberId = deviceInfo.getDeviceId();
		String userId = null;
		RenriRia alerts = cache.loadDefault(RenriRia.class);

		if (alerts != null && alerts.getData() != null)
		{
			userId = alerts.getData().getProfileKey();
			// When cached data exists, its channel list must be non-null, because the for-each
			// loop dereferences it.
			for (DeliveryChannel channel : alerts.getData().getDeliveryChannels())
			{
				if (channel.getDeliveryType().equals("PUSH") && channel.getPushDevice() != null && deviceInfo.getDeviceId().equals(channel.getPushDevice().getId()))
				{
					subscriberId = channel.getKey();
					break;
				}
			}
		}

		// The disabling entry carries the subscriber key chosen above plus the fresh token and
		// this device's details.
		DeliveryChannel deliveryChannel = new DeliveryChannel("PUSH", "DISABLED", subscriberId, task.getResult(),
				DeliveryChannel.PushDevice.PushDeviceBuilder.create()
						.setId(deviceInfo.getDeviceId())
						.setModel(deviceInfo.getDeviceModel())
						.setName(deviceInfo.getDeviceName())
						.build());

		renriRiaRepository.patchRenriRia(userId, new DeliveryPreferences.DeliveryPreferencesBuilder()
				.addDeliveryMethodStatus(deliveryMethodStatus)
				.addDeliveryChannel(deliveryChannel)
				.build()
		).observeOn(mainThread()).onErrorResumeNext((Throwable e) -> Single.<Boolean>error(e)).subscribeOn(AppSchedulers.getIoScheduler()).subscribe
				(
						(Boolean b) -> this.onPushDisabled(b),
						(Throwable e) -> this.onDisablePushError(e)
				);
	}

	@SuppressLint("CheckResult")
	private void requestEnablePush()
	{
		// Offline shows code 101 and no token is requested.
		if (connectivity.isOnline())
		{
			post(this::showContentBeforeEnable);
			// The token request is asynchronous; Task listeners added without an executor run on
			// the main thread.
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener((Task<String> task) -> this.enablePushWithToken(task))
					.addOnFailureListener((Exception e) -> this.onEnableTokenError(e));
		}
		else
		{
			post(this::showEnableOfflineError);
		}
	}

	private void showDisableTokenError()
	{
		view.showGenericError();
	}

	private void onDisableTokenError(final Exception exception)
	{
		Logger2.logError(exception);
		post(this::showDisableTokenError);
	}

	private void showDisableOfflineError()
	{
		view.showErrorCode(100);
	}

	private void showRetryWhenNotSaved()
	{
		view.showRetry();
	}

	private void hideLoadingWhenNotSaved()
	{
		view.hideLoading();
	}

	private void trackManageRenriRia()
	{
		analytics.trackOrganicManageRenriRia();
	}

	private void showRetryWithoutPermission()
	{
		view.showRetry();
	}

	private void dismissDialogWithoutPermission()
	{
		view.dismissDialog();
	}

	private void showContentBeforeFetch()
	{
		view.showContent();
	}

	private void showLoadingAfterFetchError()
	{
		view.showLoading();
	}

	private void closeAfterFetchError()
	{
		view.close();
	}

	/**
	 * Unlike the patch failures, a fetch failure is recorded as a screen error rather than a
	 * pop-up error.
	 */
	private void onFetchError(Throwable throwable) throws Exception
	{
		post(this::showLoadingAfterFetchError);
		post(this::closeAfterFetchError);
		Logger2.logError(throwable);
		analytics.trackServiceUnavailableScreenError();
	}

	private void showFetchOfflineError()
	{
		view.showErrorCode(102);
	}

	/**
	 * Each layout helper below forwards its values to a single view method; that view method, not
	 * the helper name, decides what appears.
	 */
	private void showEmailWithPushOff(String emailValue)
	{
		view.setEmailToggle(emailValue, false);
	}

	private void showEmailAndSms(String emailValue, String smsValue)
	{
		view.showTitledMessage(emailValue, smsValue);
	}

	private void showSmsAndVoice(String smsValue, String voiceValue)
	{
		view.showInfoDialog(smsValue, voiceValue);
	}

	private void showEmailOnly(String emailValue)
	{
		view.showErrorMessage(emailValue);
	}

	private void showSmsOnly(String smsValue, final RenriRia renriRia)
	{
		// renriRia.getData() was already dereferenced in onRenriRiaLoaded, so it is non-null here.
		view.showEmailRegistration(smsValue, renriRia.getData().getSuggestedEmail());
	}

	private void showVoiceOnly(String voiceValue, final RenriRia renriRia)
	{
		view.showEmailSubscribed(voiceValue, renriRia.getData().getSuggestedEmail());
	}

	private void closeAfterLoad()
	{
		view.close();
	}

	private void showEmailSmsAndVoice(String emailValue, String smsValue, String voiceValue)
	{
		view.showThreeFieldDialog(emailValue, smsValue, voiceValue);
	}

	private void showEmailPushAndVoice(String emailValue, boolean subscribed, String voiceValue)
	{
		view.showPushSwitch(emailValue, subscribed, voiceValue);
	}

	private void showEmailAndVoiceWithPushOff(String emailValue, String voiceValue)
	{
		view.showPushSwitch(emailValue, false, voiceValue);
	}

	private void showEmailAndVoice(String emailValue, String voiceValue)
	{
		view.navigateToLink(emailValue, voiceValue);
	}

	private void showEmailAndPush(String emailValue, boolean subscribed)
	{
		view.setEmailToggle(emailValue, subscribed);
	}

	/**
	 * Receives the raw problem list from FormValidator.checkEmailAddress unchanged.
	 */
	private void showEmailProblems(final List emailAddress)
	{
		view.showItems(emailAddress);
	}

	private void showContentBeforeEmailUpdate()
	{
		view.showContent();
	}

	private void showEmailUpdatedSnackbar(String email)
	{
		view.showSnackbar(email);
	}

	private void closeAfterEmailUpdate()
	{
		view.close();
	}

	/**
	 * email is the address captured by updateEmail, shown in the snackbar rather than anything
	 * read back from the response.
	 */
	private void onEmailUpdated(final String email, Boolean success) throws Exception
	{
		post(() -> this.showEmailUpdatedSnackbar(email));
		post(this::closeAfterEmailUpdate);
	}

	private void navigateBackAfterEmailError()
	{
		view.navigateBack();
	}

	private void closeAfterEmailError()
	{
		view.close();
	}

	private void onEmailUpdateError(Throwable throwable) throws Exception
	{
		post(this::navigateBackAfterEmailError);
		post(this::closeAfterEmailError);
		Logger2.logError(throwable);
		analytics.trackServiceUnavailablePopUpError();
	}

	private void showEmailOfflineError()
	{
		view.showErrorCode(103);
	}

	private void showContentBeforeEnable()
	{
		view.showContent();
	}

	private void goHomeAfterEnable()
	{
		view.goHome();
	}

	private void closeAfterEnable()
	{
		view.close();
	}

	/**
	 * Goes home, starts a fresh fetch, then closes; the fetched layout is posted later when the
	 * repository responds.
	 */
	private void onPushEnabled(Boolean success) throws Exception
	{
		post(this::goHomeAfterEnable);
		fetchRenriRia();
		post(this::closeAfterEnable);
	}

	/**
	 * Unlike enablePush, this checks neither the OAuth saved state nor notification permission
	 * before going online.
	 */
	@SuppressLint("CheckResult")
	public void disablePush()
	{
		if (connectivity.isOnline())
		{
			post(this::showContentBeforeDisable);
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener((Task<String> task) -> this.disablePushWithToken(task))
					.addOnFailureListener((Exception e) -> this.onDisableTokenError(e));
		}
		else
		{
			post(this::showDisableOfflineError);
		}
	}

	public void loadRenriRia(@Nullable RenriRia cachedAlerts)
	{
		// A non-null argument skips the network entirely and is written back to the cache by
		// onRenriRiaLoaded.
		if (cachedAlerts != null)
		{
			onRenriRiaLoaded(cachedAlerts);
		}
		else
		{
			fetchRenriRia();
		}
	}

	@SuppressLint("CheckResult")
	@VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
	public void updateEmail(final String email)
	{
		// A non-empty problem list is posted to the view and no request is made; connectivity is
		// checked only after validation passes.
		List status = formValidator.checkEmailAddress(email);
		if (!status.isEmpty())
		{
			post(() -> this.showEmailProblems(status));
		}
		else
		{
			if (connectivity.isOnline())
			{
				post(this::showContentBeforeEmailUpdate);

				String userId = null;
				// The method status and channel both use type "EMAIL"; the channel's destination
				// is the new address, and it carries this device's details like the push channels
				// do.
				DeliveryMethodStatus methodStatus = new DeliveryMethodStatus("EMAIL", "ENABLED");

				RenriRia alerts = cache.loadDefault(RenriRia.class);

				if (alerts != null && alerts.getData() != null)
				{
					userId = alerts.getData().getProfileKey();
				}

				DeliveryChannel channel = new DeliveryChannel("EMAIL", "ENABLED", null, email,
				DeliveryChannel.PushDevice.PushDeviceBuilder.create()
						.setId(deviceInfo.getDeviceId())
						.setModel(deviceInfo.getDeviceModel())
						.setName(deviceInfo.getDeviceName())
						.build());

				// Success passes the submitted address to onEmailUpdated; failure goes to
				// onEmailUpdateError.
				renriRiaRepository.patchRenriRia(userId, new DeliveryPreferences.DeliveryPreferencesBuilder()
						.addDeliveryMethodStatus(methodStatus)
						.addDeliveryChannel(channel)
						.build()
				).observeOn(mainThread()).subscribeOn(AppSchedulers.getIoScheduler()).subscribe
						(
								(Boolean b) -> this.onEmailUpdated(email, b),
								(Throwable e) -> this.onEmailUpdateError(e)
						);
			}
			else
			{
				post(this::showEmailOfflineError);
			}
		}
	}

	/**
	 * Disables the trusted device, then records the remember-me click through trackRememberMeClick.
	 */
	public void disableTrustedDevice()
	{
		oAuthState.disableTrustedDevice();
		trackRememberMeClick();
	}

	/**
	 * The click trackers below only forward to analytics and touch no view or cache state.
	 */
	public void trackPopUpDisableClick()
	{
		analytics.trackOrganicManagePopUpDisableClick();
	}

	public void trackOpenSettingsClick()
	{
		analytics.trackGenericPopUpAppNotificationOpenSettingsClick();
	}

	public void trackManageNotificationsClick()
	{
		analytics.trackOrganicManageManageNotificationsClick();
	}

	public void trackRememberMeClick()
	{
		analytics.trackGenericPopUpSaveCardRememberMeClick();
	}

	public void trackPopUpRegisterClick()
	{
		analytics.trackOrganicManagePopUpRegisterClick();
	}
}
