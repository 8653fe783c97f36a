/*
 * Drives the signed-in menu to check its people list and the drawer header. The list holds five
 * rows: a user heading, the user, a beneficiaries heading and two beneficiaries, each with a card
 * number and an age. The expected ages are computed from today, so the text keeps matching as time
 * passes. The test then taps the reminder on the first beneficiary and expects a calendar intent,
 * and opens the drawer to check the avatar, name and card number.
 */
package es.pelvovio.msspa.appvacunas.android;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.Period;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** After the login, the user then the beneficiaries, with age and reminder; the drawer header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MyPeopleTest {

    @Test
    public void userThenBeneficiariesWithAgeReminderAndDrawerHeader() throws Exception {
        // The list fills asynchronously, so the wait is for all five child views before any text
        // is read.
        Activity menu = AppTestSupport.next(AppTestSupport.signIn("tok-maria-3f9a1c"));
        RecyclerView list = menu.findViewById(R.id.rvBeneficiario);
        AppTestSupport.waitUntil(() -> list.getChildCount() == 5);
        // The age is worded the way CalculationTools does it: under 24 months it reads in months,
        // and from 24 it reads in whole years, so 30 months reads as 2 años.
        Period hugo = Period.between(LocalDate.of(2025, 6, 10), LocalDate.now());
        // María's "No tiene próximas vacunas" and Lucía's missing indicator show no reminder.
        assertEquals("[Usuario, María García López, AN0100000001  |  " + Period.between(LocalDate.of(1986, 4, 22), LocalDate.now()).getYears()
                + " años, Beneficiarios, Hugo García Pérez, AN0100000002  |  " + (hugo.toTotalMonths() < 24 ? hugo.toTotalMonths() + " meses" : hugo.getYears() + " años")
                + ", Triple vírica y varicela (2ª dosis): 10/06/2028, Abrir calendario, Lucía García Pérez, AN0100000003  |  "
                + Period.between(LocalDate.of(2019, 9, 3), LocalDate.now()).getYears() + " años]", AppTestSupport.texts(list).toString());
        // Child 3 is the first beneficiary, the only row expected to carry a reminder button.
        list.getChildAt(3).findViewById(R.id.btnReminder).performClick();
        // Robolectric records the started intent instead of opening a calendar, so only its data
        // URI is checked.
        assertEquals("content://com.android.calendar/time", shadowOf(menu).getNextStartedActivity().getDataString());

        AppTestSupport.openDrawer(menu);
        ImageView avatar = menu.findViewById(R.id.ivUser);
        // The avatar ResourceTools picks for an adult woman, loaded by Picasso over the layout's icon_user.
        AppTestSupport.waitUntil(() -> shadowOf(((BitmapDrawable) avatar.getDrawable()).getBitmap()).getCreatedFromResId() == R.drawable.icon_mujer);
        assertEquals("María García López", ((TextView) menu.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("AN0100000001", ((TextView) menu.findViewById(R.id.tvSubtitle)).getText().toString());
    }
}
