/*
 * Shared keys. Intent extras carry the chapter list and chapter index. Preference keys hold the
 * splash and secondary config strings and the on/off switches stored for them.
 */
package unnamed;

public class Constants {
    public static final String KEY_AD_POS_1 = "ad_pos_1";
    public static final String KEY_AD_POS_2 = "ad_pos_2";
    public static final String KEY_AD_POS_3 = "ad_pos_3";
    public static final String KEY_SPLASH_CONFIG = "splash_config";
    public static final String KEY_SPLASH_SWITCH = "splash_switch";
    public static final String KEY_SECONDARY_CONFIG = "secondary_config";
    public static final String KEY_SECONDARY_SWITCH = "secondary_switch";
    public static final String KEY_CHAPTER_LIST = "chapter_list";
    public static final String KEY_CHAPTER_INDEX = "chapter_index";
}
