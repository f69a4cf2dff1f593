/*
 * Maps source identifier strings to numeric code strings and classifies them. toSourceCode returns
 * "6" for the permanent entries, "5" for the app guide, "4" for the main click, "3" for exit, "2"
 * for the result page and "1" for the notification sources; null or anything else gives "unknown".
 * isKnownSource is true for exactly the ten notification and permanent identifiers, that is, those
 * that map to "1" or "6". One shared instance is exposed as sourceMapper, and the mapper holds no
 * state.
 */
package app.ads;

/**
 * 来源编码映射
 */
public final class SourceCodes {

    /**
     * 根据来源标识符获取对应的来源编码
     */
    public static final SourceCodeMapper sourceMapper =
            new SourceCodeMapper();

    /**
     * Holds no fields, so the single shared instance can serve any number of callers.
     */
    public static final class SourceCodeMapper {

        /**
         * 将来源标识符转换为对应的编码值
         * @param source 原始来源标识符，如 "FROM_MAIN_CLICK"
         * @return 对应的数字编码字符串，未匹配时返回 "unknown"
         */
        public final String toSourceCode(String source) {
            // Required because a switch on a null String throws NullPointerException.
            if (source == null) {
                return "unknown";
            }

            // Matching is exact and case-sensitive, so "from_exit" maps to "unknown".
            switch (source) {
                // 常驻入口来源
                case "FROM_PERMANENT_BOOST":
                case "FROM_PERMANENT_CLEAN":
                case "FROM_PERMANENT_CPU":
                case "FROM_PERMANENT_BATTERY":
                    return "6";

                // 功能引导来源
                case "FROM_APP_GUIDE":
                    return "5";

                // 主界面点击来源
                case "FROM_MAIN_CLICK":
                    return "4";

                // 退出来源
                case "FROM_EXIT":
                    return "3";

                // 结果界面来源
                case "FROM_RESULT_PAGE":
                    return "2";

                // 通知来源
                case "FROM_NOTIFICATION_FEATURE":
                case "FROM_NOTIFICATION_BATTERY":
                case "FROM_NOTIFICATION_PACKAGE":
                case "FROM_NOTIFICATION_CHARGE":
                case "FROM_NOTIFICATION_MEDIA":
                case "FROM_NOTIFICATION_STORAGE":
                    return "1";

                // 未知来源
                default:
                    return "unknown";
            }
        }

        /**
         * 判断来源标识符是否为通知或常驻入口来源
         * @param source 原始来源标识符
         * @return 如果来源为通知或常驻入口返回 true，否则返回 false
         */
        public final boolean isKnownSource(String source) {
            // Required for the same reason as in toSourceCode: a switch on null would throw.
            if (source == null) {
                return false;
            }

            // These cases must stay in step with the "1" and "6" groups in toSourceCode. A new
            // notification or permanent source added there also needs adding here, or it will be
            // treated as unknown.
            switch (source) {
                case "FROM_NOTIFICATION_FEATURE":
                case "FROM_NOTIFICATION_BATTERY":
                case "FROM_NOTIFICATION_PACKAGE":
                case "FROM_NOTIFICATION_CHARGE":
                case "FROM_NOTIFICATION_MEDIA":
                case "FROM_NOTIFICATION_STORAGE":
                case "FROM_PERMANENT_BOOST":
                case "FROM_PERMANENT_CLEAN":
                case "FROM_PERMANENT_CPU":
                case "FROM_PERMANENT_BATTERY":
                    return true;

                default:
                    return false;
            }
        }
    }
}
