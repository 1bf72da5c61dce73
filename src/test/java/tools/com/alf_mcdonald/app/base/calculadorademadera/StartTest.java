/*
 * Starts the app as the launcher does, then checks its first screen and its seeded tables.
 * launch() resolves the package's launch intent, asserts that it names actividad_base and runs the
 * activity through setup(); the other test classes start the activity this way too. The seeding
 * check runs after both a first and a second start, so rows duplicated on a later start would show
 * up as extra counts.
 */
package tools.com.alf_mcdonald.app.base.calculadorademadera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tools.com.alf_mcdonald.app.base.calculadorademadera.db_unificado.sqlite.TablasContractDbManager;

/** The app starts through its launcher entry, shows both tabs and seeds its tables once. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts actividad_base as the launcher does: created, started, resumed and laid out. */
    static ActivityController<actividad_base> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the launcher entry points at another activity, so every test that launches
        // through here checks this too.
        assertEquals(actividad_base.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(actividad_base.class, intent).setup();
    }

    @Test
    public void startShowsTwoTabsAndSeedsTheTablesOnce() {
        actividad_base activity = launch().get();
        TabLayout tabs = activity.findViewById(R.id.tabs_madera);
        assertEquals(2, tabs.getTabCount());
        assertNotNull(tabs.getTabAt(0).getIcon());
        assertNotNull(tabs.getTabAt(1).getIcon());
        assertSeeded(activity);

        assertSeeded(launch().get());
    }

    private static void assertSeeded(Context context) {
        TablasContractDbManager manager = new TablasContractDbManager(context);
        assertEquals(1, manager.recuConfig().getCount());
        // The whole config table and the lookup of id "1" both return one row, so the row the
        // other tests read is the only one.
        assertEquals(1, manager.consultaConfig("1").getCount());
        assertEquals(30, manager.getBase01List().size());
        assertEquals(90, manager.getBase02List().size());
        assertEquals(90, manager.getBase03List().size());
        assertEquals(90, manager.getBase04List().size());
    }
}
