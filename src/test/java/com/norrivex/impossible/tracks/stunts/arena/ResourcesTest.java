/*
 * Checks under Robolectric that the generated resource ids, the merged manifest and a styleable
 * declaration agree with the packaged resources, all read through one application context.
 */
package com.norrivex.impossible.tracks.stunts.arena;

import static android.content.pm.PackageManager.GET_META_DATA;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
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
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // Styleable holds int arrays and attribute indexes rather than resource ids, so
            // reading them with getInt or looking them up by type name would fail.
            if (type == R.styleable.class) continue;
            for (Field f : type.getFields()) {
                // Fields are static, hence the null receiver; getIdentifier returns 0 for an
                // unknown name, so any id without a matching resource fails, with the field name
                // as the message.
                assertEquals(f.getName(), f.getInt(null), context.getResources()
                        .getIdentifier(f.getName(), type.getSimpleName(), context.getPackageName()));
            }
        }
    }

    @Test
    public void manifestGivesLabelIconThemeAndPlayServicesVersion() throws Exception {
        // Without GET_META_DATA, metaData stays unfilled and the version read below would fail.
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                context.getPackageName(), GET_META_DATA);
        assertEquals(context.getString(R.string.app_name), info.loadLabel(context.getPackageManager()));
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void loadingImageViewReadsItsAttributes() {
        TypedArray a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
        // The name is resolved through the attribute's declared values, and the test expects 2 for
        // adjust_height.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        // A zero delta is workable because 1.5 is exact in float.
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    }
}
