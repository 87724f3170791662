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
	private final DeviceInfo           userSession;
	private final FormValidator        alertParser;
	private final JsonCache            cache;
	private final OAuthStateManager    settings;
	/**
	 * Only used for analytics tracking calls.
	 */
	private final RenriRiaAnalytics  navigator;
	private final ConnectivityChecker  connectivity;

	/**
	 * The device info and OAuth state are both handed to the superclass and kept here.
	 */
	public RenriRiaSettingsPresenter(RenriRiaRepository renriRiaRepository, OAuthStateManager settings, RenriRiaAnalytics navigator, DeviceInfo userSessionStub, ConnectivityChecker connectivity, FormValidator alertParser, PasswordUpdateRepository passwordRepository, PreferenceStore preferenceStore, JsonCache cache)
	{
		super(userSessionStub, settings, passwordRepository, preferenceStore);
		this.renriRiaRepository = renriRiaRepository;
		this.settings = settings;
		this.userSession = userSessionStub;
		this.navigator = navigator;
		this.connectivity = connectivity;
		this.alertParser = alertParser;
		this.cache = cache;
	}

	/**
	 * Without a saved state it only shows retry. Saved without permission, it shows retry and
	 * dismisses the dialog. Only saved with permission registers push.
	 */
	public void B0(boolean hasPermission)
	{
		if (!settings.isSaved())
		{
			post(this::Q0);
			post(this::S0);
		}
		else if (settings.isSaved() && !hasPermission)
		{
			post(this::T0);
			post(this::U0);
		}
		else if (settings.isSaved() && hasPermission)
		{
			M1();
		}
	}

	private void A1()
	{
		view.showRetry();
	}

	private void B1()
	{
		view.navigateBack();
	}

	/**
	 * The Disposable from subscribe is not kept. This applies to every method here marked this
	 * way.
	 */
	@SuppressLint("CheckResult")
	private void C0()
	{
		if (connectivity.isOnline())
		{
			post(this::V0);
			// subscribeOn applies to the upstream whatever its position, so the fetch runs on the
			// IO scheduler and results arrive on the main thread.
			renriRiaRepository.fetchRenriRia()
					.observeOn(mainThread())
					.subscribeOn(AppSchedulers.getIoScheduler())
					.subscribe
							(
									this::J1,
									this::Y0
							);
		}
		else
		{
			post(this::Z0);
		}
	}

	private void C1()
	{
		view.close();
	}

	/**
	 * True only when the push entry for this device carries a device whose id equals this device's
	 * id. A missing entry, null device or null id gives false.
	 */
	private boolean D0(Map<String, DeliveryChannel> map)
	{
		boolean result = false;

		if (map.containsKey(userSession.getDeviceId() + "_" + "PUSH"))
		{
			DeliveryChannel.PushDevice device = map.get(userSession.getDeviceId() + "_" + "PUSH").getPushDevice();
			if (device != null && (device.getId() != null && device.getId().equals(userSession.getDeviceId())))
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Handles failure of the push-enable request: queues retry, back navigation and close, then
	 * logs and tracks the pop-up error.
	 */
	private void D1(Throwable throwable) throws Exception
	{
		post(this::A1);
		post(this::B1);
		post(this::C1);
		Logger2.logError(throwable);
		navigator.trackServiceUnavailablePopUpError();
	}

	private void E0()
	{
		view.showContent();
	}

	/**
	 * Enables push for this device using the messaging token as the channel value. A null user id
	 * is sent when nothing is cached.
	 */
	private void E1(Task<String> task)
	{
		// On a failed token task the failure listener also runs and shows the error, so this path
		// only logs.
		if (!task.isSuccessful())
		{
			Logger2.logError(new Throwable("Couldn't retrieve firebase token"));
			return;
		}

		DeliveryMethodStatus deliveryMethodStatus = new DeliveryMethodStatus("PUSH", "ENABLED");

		String userId = null;
		RenriRia alerts = cache.loadDefault(RenriRia.class);

		if (alerts != null && alerts.getData() != null)
		{
			userId = alerts.getData().getProfileKey();
		}

		DeliveryChannel deliveryChannel = new DeliveryChannel("PUSH", "ENABLED", null, task.getResult(),
				DeliveryChannel.PushDevice.PushDeviceBuilder.create()
						.setId(userSession.getDeviceId())
						.setModel(userSession.getDeviceModel())
						.setName(userSession.getDeviceName())
						.build());

		renriRiaRepository.patchRenriRia(userId, new DeliveryPreferences.DeliveryPreferencesBuilder()
				.addDeliveryMethodStatus(deliveryMethodStatus)
				.addDeliveryChannel(deliveryChannel)
				.build()
		).observeOn(mainThread()).subscribeOn(AppSchedulers.getIoScheduler()).subscribe(
				(Boolean b) -> this.z1(b),
				(Throwable e) -> this.D1(e)
		);
	}

	private void F0()
	{
		view.showRetry();
	}

	private void F1()
	{
		view.showGenericError();
	}

	private void G0()
	{
		view.close();
	}

	private void G1(final Exception exception)
	{
		Logger2.logError(exception);
		post(this::F1);
	}

	/**
	 * Runs after push is disabled; the refresh sits between the retry and close posts.
	 */
	private void H0(Boolean success) throws Exception
	{
		post(this::F0);
		C0();
		post(this::G0);
	}

	private void I0()
	{
		view.goHome();
	}

	private void I1()
	{
		view.showErrorCode(101);
	}

	private void J0()
	{
		view.navigateBack();
	}

	/**
	 * Caches the response first so later enable, disable and email updates can read the user id
	 * from it. Expects preferences to be present; only the channel list may be null or empty.
	 */
	private void J1(RenriRia alerts)
	{
		cache.saveDefault(RenriRia.class, alerts);
		List<DeliveryChannel> channels = alerts.getData().getDeliveryChannels();
		boolean subscribedToAnotherAccount = false;
		// Keys are device id, "_", then channel type, e.g. device "abc" with an email channel
		// gives "abc_EMAIL". Lookups below only use this device's keys.
		Map<String, DeliveryChannel> channelDeviceMap = new HashMap<>();
		if (channels != null && !channels.isEmpty())
		{
			for (DeliveryChannel channel : channels)
			{
				if (channel.getDeliveryType().equals("PUSH"))
				{
					// PUSH channels without a device are dropped, so they never count as present
					// for this device.
					if (channel.getPushDevice() != null)
					{
						channelDeviceMap.put(channel.getPushDevice().getId() + "_" + channel.getDeliveryType(), channel);
					}
				}
				else
				{
					// Non-push channels without a device are filed under this device's id, so an
					// account-level email, SMS or voice channel still matches the lookups below.
					channelDeviceMap.put(channel.getPushDevice() != null ? channel.getPushDevice().getId() + "_" + channel.getDeliveryType() : userSession.getDeviceId() + "_" + channel.getDeliveryType(), channel);
				}
				// Set when any channel, of any type, names a device other than this one. This lets
				// the email branches below run with no push entry for this device.
				if (channel.getPushDevice() != null && (channel.getPushDevice().getId() != null && !channel.getPushDevice().getId().equals(userSession.getDeviceId())))
				{
					subscribedToAnotherAccount = true;
				}
			}
		}

		String emailKey = userSession.getDeviceId() + "_" + "EMAIL";
		String smsKey = userSession.getDeviceId() + "_" + "SMS";
		String voiceKey = userSession.getDeviceId() + "_" + "VOICE";
		String pushKey = userSession.getDeviceId() + "_" + "PUSH";

		// Branch order matters: the first match wins, so all three of email, SMS and voice beat
		// the push branches, and any pair beats a single channel.
		if (channelDeviceMap.containsKey(emailKey) && channelDeviceMap.containsKey(smsKey) && channelDeviceMap.containsKey(voiceKey))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();
			final String smsValue = channelDeviceMap.get(smsKey).getDestination();
			final String voiceValue = channelDeviceMap.get(voiceKey).getDestination();

			post(() -> this.h1(emailValue, smsValue, voiceValue));
		}
		else if (channelDeviceMap.containsKey(emailKey) && (channelDeviceMap.containsKey(pushKey) || subscribedToAnotherAccount) && channelDeviceMap.containsKey(voiceKey))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();
			final String voiceValue = channelDeviceMap.get(voiceKey).getDestination();
			// Push counts as on only when this device's entry exists, its status is "ENABLED" and
			// its device id matches this device.
			final boolean subscribedProperly = channelDeviceMap.get(pushKey) != null && "ENABLED".equals(channelDeviceMap.get(pushKey).getStatus()) && D0(channelDeviceMap);

			// With no push entry for this device, only subscribedToAnotherAccount got us here, so
			// the switch is shown as off.
			if (channelDeviceMap.get(pushKey) != null)
			{
				post(() -> this.i1(emailValue, subscribedProperly, voiceValue));
			}
			else
			{
				post(() -> this.j1(emailValue, voiceValue));
			}
		}
		else if (channelDeviceMap.containsKey(emailKey) && channelDeviceMap.containsKey(voiceKey))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();
			final String voiceValue = channelDeviceMap.get(voiceKey).getDestination();

			post(() -> this.k1(emailValue, voiceValue));
		}
		else if (channelDeviceMap.containsKey(emailKey) && (channelDeviceMap.containsKey(pushKey) || subscribedToAnotherAccount))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();
			final boolean subscribedProperly = channelDeviceMap.get(pushKey) != null && "ENABLED".equals(channelDeviceMap.get(pushKey).getStatus()) && D0(channelDeviceMap);

			if (channelDeviceMap.get(pushKey) != null)
			{
				post(() -> this.l1(emailValue, subscribedProperly));
			}
			else
			{
				post(() -> this.a1(emailValue));
			}
		}
		else if (channelDeviceMap.containsKey(emailKey) && channelDeviceMap.containsKey(smsKey))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();
			final String smsValue = channelDeviceMap.get(smsKey).getDestination();

			post(() -> this.b1(emailValue, smsValue));
		}
		else if (channelDeviceMap.containsKey(smsKey) && channelDeviceMap.containsKey(voiceKey))
		{
			final String smsValue = channelDeviceMap.get(smsKey).getDestination();
			final String voiceValue = channelDeviceMap.get(voiceKey).getDestination();

			post(() -> this.c1(smsValue, voiceValue));
		}
		else if (channelDeviceMap.containsKey(emailKey))
		{
			final String emailValue = channelDeviceMap.get(emailKey).getDestination();

			post(() -> this.d1(emailValue));
		}
		else if (channelDeviceMap.containsKey(smsKey))
		{
			final String smsValue = channelDeviceMap.get(smsKey).getDestination();

			post(() -> this.e1(smsValue, alerts));
		}
		else if (channelDeviceMap.containsKey(voiceKey))
		{
			final String voiceValue = channelDeviceMap.get(voiceKey).getDestination();

			post(() -> this.f1(voiceValue, alerts));
		}

		S1();

		post(this::g1);
	}

	private void K0()
	{
		view.close();
	}

	/**
	 * Handles failure of the push-disable request, with the same steps as D1 but going home first.
	 */
	private void L0(Throwable throwable) throws Exception
	{
		post(this::I0);
		post(this::J0);
		post(this::K0);
		Logger2.logError(throwable);
		navigator.trackServiceUnavailablePopUpError();
	}

	/**
	 * Disables push, sending the current token and a subscriber id.
	 */
	private void M0(Task<String> task)
	{
		if (!task.isSuccessful())
		{
			Logger2.logError(new Throwable("Couldn't retrieve firebase token"));
			return;
		}

		DeliveryMethodStatus deliveryMethodStatus = new DeliveryMethodStatus("PUSH", "ENABLED");

		// Falls back to the device id. Once a cached PUSH channel for this device is found, its
		// subscriber id replaces this, even if that id is null.
		String subscriberId = userSession.getDeviceId();
		String userId = null;
		RenriRia alerts = cache.loadDefault(RenriRia.class);

		if (alerts != null && alerts.getData() != null)
		{
			userId = alerts.getData().getProfileKey();
			for (DeliveryChannel channel : alerts.getData().getDeliveryChannels())
			{
				if (channel.getDeliveryType().equals("PUSH") && channel.getPushDevice() != null && userSession.getDeviceId().equals(channel.getPushDevice().getId()))
				{
					subscriberId = channel.getKey();
					break;
				}
			}
		}

		DeliveryChannel deliveryChannel = new DeliveryChannel("PUSH", "DISABLED", subscriberId, task.getResult(),
				DeliveryChannel.PushDevice.PushDeviceBuilder.create()
						.setId(userSession.getDeviceId())
						.setModel(userSession.getDeviceModel())
						.setName(userSession.getDeviceName())
						.build());

		renriRiaRepository.patchRenriRia(userId, new DeliveryPreferences.DeliveryPreferencesBuilder()
				.addDeliveryMethodStatus(deliveryMethodStatus)
				.addDeliveryChannel(deliveryChannel)
				.build()
		).observeOn(mainThread()).onErrorResumeNext((Throwable e) -> Single.<Boolean>error(e)).subscribeOn(AppSchedulers.getIoScheduler()).subscribe
				(
						(Boolean b) -> this.H0(b),
						(Throwable e) -> this.L0(e)
				);
	}

	@SuppressLint("CheckResult")
	private void M1()
	{
		if (connectivity.isOnline())
		{
			post(this::v1);
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener((Task<String> task) -> this.E1(task))
					.addOnFailureListener((Exception e) -> this.G1(e));
		}
		else
		{
			post(this::I1);
		}
	}

	private void N0()
	{
		view.showGenericError();
	}

	private void O0(final Exception exception)
	{
		Logger2.logError(exception);
		post(this::N0);
	}

	private void P0()
	{
		view.showErrorCode(100);
	}

	private void Q0()
	{
		view.showRetry();
	}

	private void S0()
	{
		view.hideLoading();
	}

	private void S1()
	{
		navigator.trackOrganicManageRenriRia();
	}

	private void T0()
	{
		view.showRetry();
	}

	private void U0()
	{
		view.dismissDialog();
	}

	private void V0()
	{
		view.showContent();
	}

	private void W0()
	{
		view.showLoading();
	}

	private void X0()
	{
		view.close();
	}

	/**
	 * Handles a failed fetch. This records the screen-level error, not the pop-up one.
	 */
	private void Y0(Throwable throwable) throws Exception
	{
		post(this::W0);
		post(this::X0);
		Logger2.logError(throwable);
		navigator.trackServiceUnavailableScreenError();
	}

	private void Z0()
	{
		view.showErrorCode(102);
	}

	private void a1(String emailValue)
	{
		view.setEmailToggle(emailValue, false);
	}

	private void b1(String emailValue, String smsValue)
	{
		view.showTitledMessage(emailValue, smsValue);
	}

	private void c1(String smsValue, String voiceValue)
	{
		view.showInfoDialog(smsValue, voiceValue);
	}

	private void d1(String emailValue)
	{
		view.showErrorMessage(emailValue);
	}

	private void e1(String smsValue, final RenriRia renriRia)
	{
		view.showEmailRegistration(smsValue, renriRia.getData().getSuggestedEmail());
	}

	private void f1(String voiceValue, final RenriRia renriRia)
	{
		view.showEmailSubscribed(voiceValue, renriRia.getData().getSuggestedEmail());
	}

	private void g1()
	{
		view.close();
	}

	private void h1(String emailValue, String smsValue, String voiceValue)
	{
		view.showThreeFieldDialog(emailValue, smsValue, voiceValue);
	}

	private void i1(String emailValue, boolean subscribed, String voiceValue)
	{
		view.showPushSwitch(emailValue, subscribed, voiceValue);
	}

	private void j1(String emailValue, String voiceValue)
	{
		view.showPushSwitch(emailValue, false, voiceValue);
	}

	private void k1(String emailValue, String voiceValue)
	{
		view.navigateToLink(emailValue, voiceValue);
	}

	private void l1(String emailValue, boolean subscribed)
	{
		view.setEmailToggle(emailValue, subscribed);
	}

	private void m1(final List emailAddress)
	{
		view.showItems(emailAddress);
	}

	private void n1()
	{
		view.showContent();
	}

	private void o1(String email)
	{
		view.showSnackbar(email);
	}

	private void p1()
	{
		view.close();
	}

	/**
	 * The success flag is ignored; any success shows the submitted address.
	 */
	private void q1(final String email, Boolean success) throws Exception
	{
		post(() -> this.o1(email));
		post(this::p1);
	}

	private void r1()
	{
		view.navigateBack();
	}

	private void s1()
	{
		view.close();
	}

	private void t1(Throwable throwable) throws Exception
	{
		post(this::r1);
		post(this::s1);
		Logger2.logError(throwable);
		navigator.trackServiceUnavailablePopUpError();
	}

	private void u1()
	{
		view.showErrorCode(103);
	}

	private void v1()
	{
		view.showContent();
	}

	private void w1()
	{
		view.goHome();
	}

	private void y1()
	{
		view.close();
	}

	/**
	 * Runs after push is enabled; the email status refresh sits between the home and close posts.
	 */
	private void z1(Boolean success) throws Exception
	{
		post(this::w1);
		C0();
		post(this::y1);
	}

	@SuppressLint("CheckResult")
	public void A0()
	{
		if (connectivity.isOnline())
		{
			post(this::E0);
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener((Task<String> task) -> this.M0(task))
					.addOnFailureListener((Exception e) -> this.O0(e));
		}
		else
		{
			post(this::P0);
		}
	}

	/**
	 * A cached response skips the network fetch entirely.
	 */
	public void K1(@Nullable RenriRia cachedAlerts)
	{
		if (cachedAlerts != null)
		{
			J1(cachedAlerts);
		}
		else
		{
			C0();
		}
	}

	@SuppressLint("CheckResult")
	@VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
	public void L1(final String email)
	{
		// The validator returns a list of problems. An empty list means the address is accepted
		// and the update is sent.
		List status = alertParser.checkEmailAddress(email);
		if (!status.isEmpty())
		{
			post(() -> this.m1(status));
		}
		else
		{
			if (connectivity.isOnline())
			{
				post(this::n1);

				String userId = null;
				DeliveryMethodStatus methodStatus = new DeliveryMethodStatus("EMAIL", "ENABLED");

				RenriRia alerts = cache.loadDefault(RenriRia.class);

				if (alerts != null && alerts.getData() != null)
				{
					userId = alerts.getData().getProfileKey();
				}

				DeliveryChannel channel = new DeliveryChannel("EMAIL", "ENABLED", null, email,
				DeliveryChannel.PushDevice.PushDeviceBuilder.create()
						.setId(userSession.getDeviceId())
						.setModel(userSession.getDeviceModel())
						.setName(userSession.getDeviceName())
						.build());

				renriRiaRepository.patchRenriRia(userId, new DeliveryPreferences.DeliveryPreferencesBuilder()
						.addDeliveryMethodStatus(methodStatus)
						.addDeliveryChannel(channel)
						.build()
				).observeOn(mainThread()).subscribeOn(AppSchedulers.getIoScheduler()).subscribe
						(
								(Boolean b) -> this.q1(email, b),
								(Throwable e) -> this.t1(e)
						);
			}
			else
			{
				// Each offline path shows its own code: 100 disable push, 101 enable push, 102
				// fetch, 103 email update.
				post(this::u1);
			}
		}
	}

	/**
	 * Disables the trusted device, then records the remember-me click through R1.
	 */
	public void N1()
	{
		settings.disableTrustedDevice();
		R1();
	}

	public void O1()
	{
		navigator.trackOrganicManagePopUpDisableClick();
	}

	public void P1()
	{
		navigator.trackGenericPopUpAppNotificationOpenSettingsClick();
	}

	public void Q1()
	{
		navigator.trackOrganicManageManageNotificationsClick();
	}

	public void R1()
	{
		navigator.trackGenericPopUpSaveCardRememberMeClick();
	}

	public void T1()
	{
		navigator.trackOrganicManagePopUpRegisterClick();
	}
}
