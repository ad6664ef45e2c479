/*
 * Decides whether one ad slot may show an ad of a given type, using limits copied from a server
 * response bean and counters kept through PrefsHelper. checkAdAllowance runs three checks in a
 * fixed order (a stored count against proportion, a minimum gap since the last allowed display,
 * then a time-bucketed count against frequency) and returns the first limit hit. Counters are
 * written only when every check passes, so a refused request leaves them unchanged.
 */
package unnamed;

import android.content.Context;

import com.welnovia.lib.utils.StringDecoder;
import com.solrolor.lib.SaveErrorClient;
import com.solrolor.lib.bean.GetSplashADResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 广告展示次数
 */
public class AdDisplayLimiter {
    public static final int INTERVAL_LIMITED = 1;
    public static final int ALLOWED = 2;
    public static final int FREQUENCY_LIMITED = 3;
    public static final int PROPORTION_LIMITED = 4;
    private Context context;
    public int adType;
    public int proportion;
    public int intervalTime;
    public int frequency;
    public int index;

    public AdDisplayLimiter(Context context, GetSplashADResponse.ProportionsBean proportionsBean, int index) {
        this.context = context;
        this.index = index;
        adType = proportionsBean.getAdtype();
        proportion= proportionsBean.getProportion();
        intervalTime = proportionsBean.getIntervaltime();
        frequency = proportionsBean.getFrequency();
    }

    public static String formatTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
       return sdf.format(date);
    }

    /**
     * 检查是否能显示指定类型的广告，并记录本次展示
     * @return 展示状态码
     */
    public int checkAdAllowance() {
        // Keyed by both index and adType, so each slot and type pair keeps its own count; the same
        // key is written back below.
        String countKey = new StringBuilder().insert(0, SaveErrorClient.decode((Object) "")).append(index).append(StringDecoder.decode("")).append(adType).toString();
        int count= PrefsHelper.getInt(context,StringDecoder.decode(""), countKey, 0);
        if(count >= proportion){
            return PROPORTION_LIMITED;
        }
        String intervalKey = new StringBuilder().insert(0, StringDecoder.decode("")).append(index).toString();
        long lastDisplayTime = PrefsHelper.getLong(context,SaveErrorClient.decode((Object) ""), intervalKey,  0);
        // intervalTime is in seconds: with 30 and a last display 20000 ms ago this is 20000 -
        // 30000 = -10000, so the ad is refused. With no stored time, the default 0 lets a first
        // display pass.
        long realInterval = System.currentTimeMillis() - lastDisplayTime - intervalTime * 1000;
        if(realInterval <= 0) {
            return INTERVAL_LIMITED;
        }

        String dateText = formatTime(System.currentTimeMillis());
        String key = new StringBuilder().insert(0, SaveErrorClient.decode((Object) "")).append(index).append(StringDecoder.decode("")).append(adType).toString();

        // The inner key holds the formatted current time, so periodCount starts again from 0
        // whenever formatTime yields new text.
        int periodCount = PrefsHelper.getInt(context,key,new StringBuilder().insert(0, SaveErrorClient.decode((Object) "")).append(dateText).toString(),0);
        if(periodCount >= frequency){
            return FREQUENCY_LIMITED;
        }
        // All checks passed, so this display is recorded in all three counters.
        PrefsHelper.putInt(context,StringDecoder.decode(""), countKey, count + 1);
        PrefsHelper.putLong(context,SaveErrorClient.decode((Object) ""), intervalKey, System.currentTimeMillis());
        PrefsHelper.putInt(context,key, new StringBuilder().insert(0, SaveErrorClient.decode((Object) "")).append(dateText).toString(), periodCount + 1);
        return ALLOWED;
    }
}
