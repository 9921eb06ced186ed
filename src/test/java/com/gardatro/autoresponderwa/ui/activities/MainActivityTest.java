/*
 * Launches the main activity and checks what a user meets there: the rendered home screen, the
 * buttons leading to rule editing, bulk messaging, the sent list and backup, the purchase path,
 * the permission request and the notification-access dialog. launch waits until a fragment sits in
 * the container, because the container is filled after setup returns. Most tests grant permissions
 * first. The denied-permission test instead drives the permission request activity itself, with
 * the first permission refused.
 */
package com.gardatro.autoresponderwa.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTest.grantPermissions;
import static testsupport.AppTest.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.ui.fragments.home.HomeFragment;
import com.gardatro.autoresponderwa.ui.fragments.sent.SentFragment;
import com.karumi.dexter.DexterActivity;

import app.csv.CsvDefaults;
import app.rule.tasks.PurchaseListener;
import app.ui.backup.tasks.dialog.BackupHelper;
import d.g.a.n_2;
import testsupport.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode lets draw produce real pixels for the PNG written in start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Before
    public void setUp() {
        AppTest.freshDatabase();
        CsvDefaults.defaultFlag = false;
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != null);
        return activity;
    }

    /** The README's start command: shows the main screen as a user sees it, in text and as a PNG. */
    @Test
    public void start() throws Exception {
        grantPermissions();
        MainActivity activity = launch();
        View screen = activity.getWindow().getDecorView();
        // A fixed 480 by 800 size gives a layout that matches the bitmap drawn below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        StringBuilder texts = new StringBuilder();
        printTexts(screen, texts);
        System.out.println("Main screen:" + texts);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory may not exist yet; mkdirs leaves it alone if it does.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each text is wrapped as " | text |", so this matches the exact label "Add rule".
        assertTrue(texts.toString().contains("| Add rule |"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
        // With permissions granted, the activity announces it in a toast.
        assertEquals("Permissions Granted", ShadowToast.getTextOfLatestToast());
    }

    private static void printTexts(View view, StringBuilder texts) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText()).append(" |");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void controlsReachEveryScreen() {
        grantPermissions();
        MainActivity activity = launch();
        activity.findViewById(R.id.addRuleButton).performClick();
        // Each started activity is taken off the queue before the next click, so each assertion
        // sees only its own.
        assertEquals(ManageRuleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.bulkButton).performClick();
        assertEquals(BulkMessagingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.sentButton).performClick();
        // The sent button swaps the fragment in the container instead of starting an activity.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SentFragment);
        activity.findViewById(R.id.backupButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BackupHelper);
    }

    @Test
    public void purchaseEndsUnpaidUnlessTheStoreSaysPaid() {
        grantPermissions();
        MainActivity activity = launch();
        // With no store reporting a paid purchase, the button ends in the unsuccessful toast and
        // leaves the flag off.
        activity.findViewById(R.id.purchaseButton).performClick();
        assertEquals("Your purchase was unsuccessful!", ShadowToast.getTextOfLatestToast());
        assertFalse(CsvDefaults.defaultFlag);

        // The listener is called directly, and each assertion below fixes the flag state expected
        // after one call.
        PurchaseListener listener = new PurchaseListener(activity);
        listener.e(new n_2("repuestas_ilimitadas", 1));
        assertEquals("Gracias por suscribirte!", ShadowToast.getTextOfLatestToast());
        assertTrue(CsvDefaults.defaultFlag);
        listener.e(new n_2("another_product", 1));
        assertFalse(CsvDefaults.defaultFlag);
        listener.c(new n_2("repuestas_ilimitadas", 1));
        assertFalse(CsvDefaults.defaultFlag);
    }

    @Test
    public void aDeniedPermissionShowsNothing() {
        MainActivity activity = launch();
        // Without granted permissions, launch starts the permission request activity, and its
        // intent is replayed here.
        Intent request = shadowOf(activity).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        // -1 is PackageManager.PERMISSION_DENIED for the first permission; the rest stay 0, which
        // is PERMISSION_GRANTED.
        results[0] = -1;
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, results);
        waitFor(dexter::isFinishing);
        // A denial produces no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accessDialogOpensTheSettingsOrOnlyCloses() {
        grantPermissions();
        MainActivity activity = launch();
        // The access dialog appears on every launch.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second launch gives a second dialog, used for the allow path.
        activity = launch();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.allowButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
