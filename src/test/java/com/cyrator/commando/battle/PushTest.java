/*
 * Push tests under Robolectric: deliver runs GCMIntentService and the loopers it creates, push
 * wraps a semicolon-separated message of type, title, text and package in a receive intent, and
 * the helpers read the posted notifications and started services. One test follows the main menu
 * through CMService and GCM registration to a form post caught by a local HTTP server; the others
 * check how each message type is handled.
 */
package com.cyrator.commando.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpServer;
import com.zenlenix.ar.AirAssaultActivity;
import com.zenlenix.cm.CMService;
import com.zenlenix.cm.utils.CMConstants;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Push: the main menu registers the device and GCMIntentService sends the registration to the CM
 * server; push messages start CMService or post store / game notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application mApp = RuntimeEnvironment.getApplication();
	private final NotificationManager mNotifications = (NotificationManager) mApp
			.getSystemService(Context.NOTIFICATION_SERVICE);

	/** Starts GCMIntentService with the intent as the system does (onStart) and runs its work thread. */
	private void deliver(Intent pIntent) {
		// Loopers existing before the start are noted so that only those the service creates, such
		// as its work thread, are run afterwards.
		List<Looper> before = new ArrayList<Looper>(ShadowLooper.getAllLoopers());
		Robolectric.buildService(GCMIntentService.class, pIntent).create().startCommand(0, 1);
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (!before.contains(looper)) {
				shadowOf(looper).idle();
			}
		}
	}

	private void push(String pMessage) {
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(mApp, GCMIntentService.class)
				.putExtra("message", pMessage));
	}

	/**
	 * Fails unless exactly one notification is showing.
	 */
	private Notification only() {
		assertEquals(1, shadowOf(mNotifications).size());
		return shadowOf(mNotifications).getNotification(0);
	}

	/**
	 * A store notification carries a market URI as data; one that opens the game carries the
	 * activity's component instead.
	 */
	private String opens(Notification pNotification) {
		Intent intent = shadowOf(pNotification.contentIntent).getSavedIntent();
		return intent.getData() != null ? intent.getData().toString() : intent.getComponent().getClassName();
	}

	/**
	 * Registers the package with the shadow package manager so the installed-game check finds it.
	 */
	private void install(String pPackage) {
		PackageInfo info = new PackageInfo();
		info.packageName = pPackage;
		shadowOf(mApp.getPackageManager()).installPackage(info);
	}

	/**
	 * Takes the next started service off the queue; null when none is left.
	 */
	private String nextService() {
		Intent intent = shadowOf(mApp).getNextStartedService();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void mainMenuRegistersTheDeviceWithTheCmServer() throws Exception {
		final AtomicReference<String> posted = new AtomicReference<String>();
		// Port 0 lets the system choose a free port; the handler records the method and body and
		// answers 200 with no body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", pExchange -> {
			InputStream in = pExchange.getRequestBody();
			posted.set(pExchange.getRequestMethod() + " " + new String(in.readAllBytes(), "UTF-8"));
			pExchange.sendResponseHeaders(200, -1);
			pExchange.close();
		});
		server.start();
		String url = CMConstants.SERVER_URL;
		// SERVER_URL is static, so it is restored in the finally block for the other tests.
		CMConstants.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/cm/register";
		// Cleared so the posted name cannot be left over from another test.
		CMConstants.gameName = null;
		Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
		try {
			// Running the main menu's lifecycle must start CMService.
			Robolectric.buildActivity(AirAssaultActivity.class).setup();
			Intent cm = shadowOf(mApp).getNextStartedService();
			assertEquals(CMService.class.getName(), cm.getComponent().getClassName());
			// With no stored registration id, CMService asks GCMRegistrar to register, which
			// starts the registration intent checked next.
			Robolectric.buildService(CMService.class, cm).create().startCommand(0, 1);
			Intent registration = shadowOf(mApp).getNextStartedService();
			assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
			deliver(registration);
			// The body must keep Utils.registerOnServer's field order: regId, gameName, deviceId.
			assertEquals("POST regId=" + GCMRegistrar.getRegistrationId(mApp)
					+ "&gameName=bunkerdefense&deviceId=dev42", posted.get());

			// a registered device does not register again
			Robolectric.buildService(CMService.class, cm).create().startCommand(0, 2);
			assertNull(nextService());
		} finally {
			CMConstants.SERVER_URL = url;
			server.stop(0);
		}
	}

	@Test
	public void typeZeroStartsCmService() {
		push("0;check");
		assertEquals(CMService.class.getName(), nextService());
	}

	@Test
	public void marketMessagePostsTheStorePageUnlessInstalled() {
		push("1;New game;Try it;com.example.x");
		Notification notification = only();
		assertEquals("market://details?id=com.example.x", opens(notification));
		assertEquals("New game", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Try it", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Clears the first notification so the size check counts only the second push.
		mNotifications.cancelAll();
		install("com.example.x");
		push("1;New game;Try it;com.example.x");
		assertEquals(0, shadowOf(mNotifications).size());
	}

	@Test
	public void appMessageOpensTheGameOrAnotherGamesStorePage() {
		// The package field "self" means the game itself.
		push("2;Back;Play again;self");
		assertEquals(AirAssaultActivity.class.getName(), opens(only()));

		push("2;Other;Try it;com.example.y");
		// only() still finds one notification, so this post replaces the previous one rather than
		// adding to it.
		assertEquals("market://details?id=com.example.y", opens(only()));

		mNotifications.cancelAll();
		install("com.example.y");
		push("2;Other;Try it;com.example.y");
		assertEquals(0, shadowOf(mNotifications).size());
	}

	@Test
	public void unreadableTypeStartsCmServiceAndUnknownTypeDoesNothing() {
		// A type that is not a number is handled like type 0.
		push("x;check");
		assertEquals(CMService.class.getName(), nextService());
		push("3;A;B;com.example.x");
		assertNull(nextService());
		assertEquals(0, shadowOf(mNotifications).size());
	}

	@Test
	public void missingOrShortMessagesAreDropped() {
		// An intent with no message extra at all.
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(mApp, GCMIntentService.class));
		push("hello");
		// Types 1 and 2 need all four fields; three are dropped.
		push("1;A;B");
		push("2;A;B");
		assertNull(nextService());
		assertEquals(0, shadowOf(mNotifications).size());
	}
}
