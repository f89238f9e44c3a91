/*
 * Turns a count of seconds into a localized countdown string, and picks a layout with a pluralized
 * day part when at least one full day remains.
 */
package oneplusone.video.utils.voteUtils;

import android.content.res.Resources;

import java.util.concurrent.TimeUnit;

import oneplusone.video.R;

public class TimerUtils {

    public static String getFormattedTimer(long secondsYouToBeFormatted, Resources resources) {
        // Each unit is the total in that unit minus what the next larger unit already covers. For
        // 90061 s that gives 1 day, 25 - 24 = 1 hour, 1501 - 1500 = 1 minute and 90061 - 90060 = 1
        // second.
        int days = (int) TimeUnit.SECONDS.toDays(secondsYouToBeFormatted);
        long hours = TimeUnit.SECONDS.toHours(secondsYouToBeFormatted) - (days * 24);
        long minutes = TimeUnit.SECONDS.toMinutes(secondsYouToBeFormatted) - (TimeUnit.SECONDS.toHours(secondsYouToBeFormatted) * 60);
        long seconds = TimeUnit.SECONDS.toSeconds(secondsYouToBeFormatted) - (TimeUnit.SECONDS.toMinutes(secondsYouToBeFormatted) * 60);

        String plurals = resources.getQuantityString(R.plurals.days, days, days);

        if (days != 0){
            return resources.getString(R.string.timer_formatter_with_days, plurals, hours, minutes, seconds);
        } else {
            return resources.getString(R.string.timer_formatter_without_days, hours, minutes, seconds);
        }

    }

}
