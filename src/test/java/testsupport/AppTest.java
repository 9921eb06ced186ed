package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.room.Room;

import com.gardatro.autoresponderwa.database.AppDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: a fresh database the app picks up as its instance, permissions, and
 * waiting for background work that ends on the main looper.
 */
public final class AppTest {
    public static AppDatabase freshDatabase() {
        // Unlike ManageRuleActivityTest, main-thread queries are allowed here, so tests can call
        // DAOs directly.
        AppDatabase.instance = Room.databaseBuilder(app(), AppDatabase.class, "whatsappAutoReply.db")
                .allowMainThreadQueries().build();
        return AppDatabase.instance;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until the condition holds, failing after five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // Five-second deadline for the whole wait.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Background work posts its results to the main looper, and idle runs them before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                // Gives background threads time to progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of a silently shortened wait.
                throw new AssertionError(e);
            }
        }
    }
}
