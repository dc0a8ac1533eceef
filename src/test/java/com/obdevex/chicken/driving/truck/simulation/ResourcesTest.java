/*
 * Robolectric tests check that the app's generated resources resolve as expected. The first test
 * compares the manifest's label, icon and theme against R constants. The second walks the app's R
 * classes and the two purchasing libraries' R classes, checking that each constant maps back to
 * its package, type and entry name. The third checks that LoadingImageView reads attributes that
 * are set and falls back to defaults for those left out.
 */
package com.obdevex.chicken.driving.truck.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appLoadsFromItsManifest() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(context.getString(R.string.app_name), info.loadLabel(context.getPackageManager()));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
    }

    @Test
    public void everyConstantNamesItsResource() throws Exception {
        Resources res = context.getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.zenbevio.purchasing.R.class,
                com.zenbevio.purchasing.googleplay.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // Styleable members are int arrays and attribute indexes rather than resource ids,
                // so they are skipped.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    // The fields are static, so no instance is passed.
                    int id = field.getInt(null);
                    // Library constants must also resolve under the app's own package name.
                    assertEquals(context.getPackageName(), res.getResourcePackageName(id));
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    assertEquals(field.getName(), res.getResourceEntryName(id));
                }
            }
        }
    }

    @Test
    public void loadingImageViewReadsItsAttributes() {
        TypedArray given = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circleCrop, "true")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .build(), R.styleable.LoadingImageView);
        assertTrue(given.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        assertEquals(1.5f, given.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0f), 0f);
        // The test expects the enum value adjust_height to resolve to 1.
        assertEquals(1, given.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));

        // Only the aspect ratio is set here, so circleCrop and the adjust mode must return the
        // caller's defaults.
        TypedArray left = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatio, "2").build(), R.styleable.LoadingImageView);
        assertFalse(left.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        assertEquals(-1, left.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
    }
}
