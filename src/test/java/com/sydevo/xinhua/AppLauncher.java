/*
 * Builds MainActivity under Robolectric with native graphics and waits for its content. It then
 * lays the window out at 720 by 1280 pixels, prints every visible non-empty text in tree order and
 * writes the drawn window as a PNG.
 */
package com.sydevo.xinhua;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sydevo.renhua.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app (MainActivity in Robolectric, against the stand-in server), prints
 * the texts its screen shows and saves a picture of it to target/main-activity.png. README tells
 * how to run it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends StandInTestBase {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.sub_page_content_fragment_list);
        // Waits until the list has an adapter and the application's todayItem is set, so the
        // output shows loaded content and not the loading state.
        waitFor(() -> list.getAdapter() != null && XinHuaApplication.todayItem != null);
        View root = activity.getWindow().getDecorView();
        // Exact specs fix the size, so the layout matches the 720 by 1280 bitmap drawn below.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must exist under the working directory. try-with-resources closes
        // the file even when compress fails.
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/main-activity.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
