/*
 * Reads ad settings from a Base64-encoded JSON string stored under the remote config key
 * "remote_config_ad", and uses an embedded Base64 string when the remote value is empty.
 * getGroupConfigs decodes that string and selects the array under "typeConfig" whose key is the ad
 * type's enum name. It turns each entry into an AdGroup whose AdId list is ordered by ascending
 * sortKey, and returns the groups ordered by descending priority. getAdConfig decodes the same
 * string, reads its "config" object and builds an AdConfig, using hard-coded defaults for any
 * missing field and whenever decoding or parsing fails. Each call fetches and parses the string
 * again; nothing parsed is kept between calls.
 */
package app.ads;

import android.util.Base64;

import config.RemoteConfigManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ad.AdConfig;
import ad.AdGroup;
import ad.AdId;
import ad.AdType;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.Charsets;
import kotlinx.coroutines.Job;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告配置管理器
 */
public final class AdConfigs {

    public static Job remoteConfig;

    /**
     * Stateless holder for the two parsing methods; they share only the config key and the
     * fallback string, so either can be called alone and in any order.
     */
    public static final class AdConfigParser {

        /**
         * Returns null when "typeConfig" or the type's array is missing, when the array is empty,
         * or when decoding or parsing throws. An array whose entries are all non-objects yields an
         * empty list instead, because the result list is created before each entry is checked.
         */
        public static final List<AdGroup> getGroupConfigs(AdType adType) {
            // 获取远程配置字符串
            String remoteConfig = RemoteConfigManager.getInstance()
                    .getString("remote_config_ad");

            // 若配置为空，则使用默认 Base64 数据
            if (remoteConfig.length() == 0) {
                // Must be Base64 of the same JSON shape as the remote value. The emptiness check
                // runs before the try block, so it relies on getString returning a non-null
                // string.
                remoteConfig = "ewogICAiY29uZmlnIjp7CiAgICAgICJkYWlseU1heFNob3ciOjEwMCwKICAgICAgImRhaWx5TWF4Q2xpY2siOjUwLAogICAgICAib25seUFjdGlvbkNsaWNrIjpmYWxzZSwKICAgICAgImFkRWZmZWN0aXZlVGltZSI6MzAwMAogICB9LAogICAidHlwZUNvbmZpZyI6ewogICAgICAiT1BFTiI6WwogICAgICAgICB7CiAgICAgICAgICAgICJncm91cE5hbWUiOiJBIiwKICAgICAgICAgICAgInByaW9yaXR5Ijo2LAogICAgICAgICAgICAiY2FjaGVTaXplIjoxLAogICAgICAgICAgICAiaWRzIjpbCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjEsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS83NDIzMjgwMjQ2IiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0sCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjIsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS80MDg0NDg1MjQzIiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0sCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjMsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS8yNDY2NDY3MDMxIiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0sCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjQsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS85ODU3ODcxODk3IiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0KICAgICAgICAgICAgXQogICAgICAgICB9CiAgICAgIF0sCiAgICAgICJJTlRFUiI6WwogICAgICAgICB7CiAgICAgICAgICAgICJncm91cE5hbWUiOiJBIiwKICAgICAgICAgICAgInByaW9yaXR5Ijo0LAogICAgICAgICAgICAiY2FjaGVTaXplIjoxLAogICAgICAgICAgICAiaWRzIjpbCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjEsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS83MTg3MTMyMDE0IiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0KICAgICAgICAgICAgXQogICAgICAgICB9LAogICAgICAgICB7CiAgICAgICAgICAgICJncm91cE5hbWUiOiJCIiwKICAgICAgICAgICAgInByaW9yaXR5IjozLAogICAgICAgICAgICAiY2FjaGVTaXplIjoxLAogICAgICAgICAgICAiaWRzIjpbCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjEsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS85OTg3NDE1MTYzIiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0KICAgICAgICAgICAgXQogICAgICAgICB9LAogICAgICAgICB7CiAgICAgICAgICAgICJncm91cE5hbWUiOiJDIiwKICAgICAgICAgICAgInByaW9yaXR5IjoyLAogICAgICAgICAgICAiY2FjaGVTaXplIjoxLAogICAgICAgICAgICAiaWRzIjpbCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjEsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS8yMTA4OTI1MTQxIiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0KICAgICAgICAgICAgXQogICAgICAgICB9LAogICAgICAgICB7CiAgICAgICAgICAgICJncm91cE5hbWUiOiJEIiwKICAgICAgICAgICAgInByaW9yaXR5IjoxLAogICAgICAgICAgICAiY2FjaGVTaXplIjoxLAogICAgICAgICAgICAiaWRzIjpbCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjEsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS80NDYyMzE3MjAxIiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0KICAgICAgICAgICAgXQogICAgICAgICB9CiAgICAgIF0sCiAgICAgICJOQVRJVkUiOlsKICAgICAgICAgewogICAgICAgICAgICAiZ3JvdXBOYW1lIjoiQSIsCiAgICAgICAgICAgICJwcmlvcml0eSI6MSwKICAgICAgICAgICAgImNhY2hlU2l6ZSI6MSwKICAgICAgICAgICAgImlkcyI6WwogICAgICAgICAgICAgICB7CiAgICAgICAgICAgICAgICAgICJzb3J0S2V5IjoxLAogICAgICAgICAgICAgICAgICAiaWQiOiJjYS1hcHAtcHViLTI1OTM3MDEzMjU1MDM1NTUvOTc1NTQ5Njc4NSIsCiAgICAgICAgICAgICAgICAgICJwbGF0Zm9ybSI6ImFkbW9iIgogICAgICAgICAgICAgICB9CiAgICAgICAgICAgIF0KICAgICAgICAgfQogICAgICBdCiAgIH0KfQ==";
            }

            // Bad Base64 (IllegalArgumentException from android.util.Base64) and malformed JSON
            // (JSONException) both land in the catch below, which prints the trace and falls
            // through to return null.
            try {
                // Base64 解码，并转换为字符串
                byte[] data = Base64.decode(remoteConfig, Base64.DEFAULT);
                // The decoded bytes are read as UTF-8, so the remote value must be UTF-8 JSON
                // before it is Base64-encoded.
                String jsonString = new String(data, Charsets.UTF_8);

                // 解析整个 JSON 对象
                JSONObject rootJson = new JSONObject(jsonString);

                // 获取 typeConfig 节点
                JSONObject typeConfig = rootJson.optJSONObject("typeConfig");
                // A missing or non-object "typeConfig" gives null rather than an empty list, so
                // callers must handle null.
                if (typeConfig == null) return null;

                // 获取指定 adType 的数组
                JSONArray groupsArray = typeConfig.optJSONArray(adType.name());
                // The lookup key is the enum constant's exact name and is case-sensitive, so
                // renaming an AdType constant needs a matching change in every config string.
                if (groupsArray == null) return null;

                // 解析所有 AdGroup 配置
                List<AdGroup> result = null;
                int i = 0;
                int length = groupsArray.length();
                while (i < length) {
                    // The index is captured before the increment, so the body reads positions 0
                    // through length-1.
                    int index = i;
                    i++;

                    // 初始化返回列表（延迟初始化）
                    if (result == null) {
                        // Created on the first pass through the loop, which is why an empty array
                        // leaves result null and the method returns null.
                        result = new ArrayList<>();
                    }

                    // 获取 groupJson
                    JSONObject groupJson = groupsArray.optJSONObject(index);
                    // Entries that are not JSON objects are skipped without error.
                    if (groupJson != null) {
                        // groupName
                        String groupName = groupJson.optString("groupName");

                        // 基本字段
                        int priority = groupJson.optInt("priority");
                        // optInt returns 0 for a missing or non-numeric value and optString
                        // returns "" for a missing one, so incomplete groups are still added with
                        // those values.
                        int cacheSize = groupJson.optInt("cacheSize");

                        // 广告ID列表
                        JSONArray idsArray = groupJson.optJSONArray("ids");
                        List adIds = null;

                        // A group with no "ids" array is kept and given an empty list further
                        // down.
                        if (idsArray != null) {
                            // 创建可变列表
                            ArrayList<AdId> adIdList = new ArrayList<>();

                            // 遍历 idsArray
                            int j = 0;
                            int idsLength = idsArray.length();
                            while (j < idsLength) {
                                int innerIndex = j;
                                j++;

                                // 获取 idJson
                                JSONObject idJson = idsArray.optJSONObject(innerIndex);
                                // Non-object entries in "ids" are dropped. Duplicate sortKeys are
                                // all kept.
                                if (idJson != null) {
                                    int sortKey = idJson.optInt("sortKey");
                                    String id = idJson.optString("id");
                                    String platform = idJson.optString("platform");

                                    adIdList.add(new AdId(sortKey, id, platform));
                                }
                            }

                            // 按 sortKey 升序排序
                            adIds = CollectionsKt.sortedWith(adIdList, new Comparator() {
                                @Override
                                public final int compare(Object o, Object o2) {
                                    // sortedWith is a stable sort, so ids with equal sortKeys keep
                                    // their JSON order; for example, keys 3, 1, 2 become 1, 2, 3.
                                    return Integer.compare(((AdId) o).sortKey, ((AdId) o2).sortKey);
                                }
                            });
                        }

                        // 如果 adIds 为 null 则使用空列表
                        if (adIds == null) {
                            // Kotlin's shared immutable empty list, so AdGroup never receives a
                            // null id list.
                            adIds = EmptyList.INSTANCE;
                        }

                        // 添加到结果列表
                        result.add(new AdGroup(groupName, priority, cacheSize, adIds));
                    }
                }

                // 如果结果列表已创建，则按 priority 降序排序
                if (result != null) {
                    // Returns a new sorted list and does not change result in place.
                    return CollectionsKt.sortedWith(result, new Comparator() {
                        @Override
                        public final int compare(Object o, Object o2) {
                            // Negating both priorities sorts them in descending order; for
                            // example, priorities 2, 4, 3 come out as 4, 3, 2. Negating
                            // Integer.MIN_VALUE gives Integer.MIN_VALUE again, so that priority
                            // would sort ahead of every other.
                            return Integer.compare(-((AdGroup) o).getPriority(), -((AdGroup) o2).getPriority());
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after a caught exception, or when the loop never ran and result stayed null.
            return null;
        }

        /**
         * Never returns null. The initial defaults are returned unchanged when the "config" object
         * is absent or decoding fails. The last two constructor arguments default to 14400 (4 *
         * 3600) and 999.
         */
        public static final AdConfig getAdConfig() {
            // 默认配置，解析失败或缺少 config 节点时返回
            AdConfig adConfig = new AdConfig(50, 10, true, 3000, 14400, 999);

            // 获取远程配置字符串
            String remoteConfig = RemoteConfigManager.getInstance()
                    .getString("remote_config_ad");

            // 若配置为空，则使用默认 Base64 数据
            if (remoteConfig.length() == 0) {
                remoteConfig = "ewogICAiY29uZmlnIjp7CiAgICAgICJkYWlseU1heFNob3ciOjEwMCwKICAgICAgImRhaWx5TWF4Q2xpY2siOjUwLAogICAgICAib25seUFjdGlvbkNsaWNrIjpmYWxzZSwKICAgICAgImFkRWZmZWN0aXZlVGltZSI6MzAwMAogICB9LAogICAidHlwZUNvbmZpZyI6ewogICAgICAiT1BFTiI6WwogICAgICAgICB7CiAgICAgICAgICAgICJncm91cE5hbWUiOiJBIiwKICAgICAgICAgICAgInByaW9yaXR5Ijo2LAogICAgICAgICAgICAiY2FjaGVTaXplIjoxLAogICAgICAgICAgICAiaWRzIjpbCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjEsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS83NDIzMjgwMjQ2IiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0sCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjIsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS80MDg0NDg1MjQzIiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0sCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjMsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS8yNDY2NDY3MDMxIiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0sCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjQsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS85ODU3ODcxODk3IiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0KICAgICAgICAgICAgXQogICAgICAgICB9CiAgICAgIF0sCiAgICAgICJJTlRFUiI6WwogICAgICAgICB7CiAgICAgICAgICAgICJncm91cE5hbWUiOiJBIiwKICAgICAgICAgICAgInByaW9yaXR5Ijo0LAogICAgICAgICAgICAiY2FjaGVTaXplIjoxLAogICAgICAgICAgICAiaWRzIjpbCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjEsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS83MTg3MTMyMDE0IiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0KICAgICAgICAgICAgXQogICAgICAgICB9LAogICAgICAgICB7CiAgICAgICAgICAgICJncm91cE5hbWUiOiJCIiwKICAgICAgICAgICAgInByaW9yaXR5IjozLAogICAgICAgICAgICAiY2FjaGVTaXplIjoxLAogICAgICAgICAgICAiaWRzIjpbCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjEsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS85OTg3NDE1MTYzIiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0KICAgICAgICAgICAgXQogICAgICAgICB9LAogICAgICAgICB7CiAgICAgICAgICAgICJncm91cE5hbWUiOiJDIiwKICAgICAgICAgICAgInByaW9yaXR5IjoyLAogICAgICAgICAgICAiY2FjaGVTaXplIjoxLAogICAgICAgICAgICAiaWRzIjpbCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjEsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS8yMTA4OTI1MTQxIiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0KICAgICAgICAgICAgXQogICAgICAgICB9LAogICAgICAgICB7CiAgICAgICAgICAgICJncm91cE5hbWUiOiJEIiwKICAgICAgICAgICAgInByaW9yaXR5IjoxLAogICAgICAgICAgICAiY2FjaGVTaXplIjoxLAogICAgICAgICAgICAiaWRzIjpbCiAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgInNvcnRLZXkiOjEsCiAgICAgICAgICAgICAgICAgICJpZCI6ImNhLWFwcC1wdWItMjU5MzcwMTMyNTUwMzU1NS80NDYyMzE3MjAxIiwKICAgICAgICAgICAgICAgICAgInBsYXRmb3JtIjoiYWRtb2IiCiAgICAgICAgICAgICAgIH0KICAgICAgICAgICAgXQogICAgICAgICB9CiAgICAgIF0sCiAgICAgICJOQVRJVkUiOlsKICAgICAgICAgewogICAgICAgICAgICAiZ3JvdXBOYW1lIjoiQSIsCiAgICAgICAgICAgICJwcmlvcml0eSI6MSwKICAgICAgICAgICAgImNhY2hlU2l6ZSI6MSwKICAgICAgICAgICAgImlkcyI6WwogICAgICAgICAgICAgICB7CiAgICAgICAgICAgICAgICAgICJzb3J0S2V5IjoxLAogICAgICAgICAgICAgICAgICAiaWQiOiJjYS1hcHAtcHViLTI1OTM3MDEzMjU1MDM1NTUvOTc1NTQ5Njc4NSIsCiAgICAgICAgICAgICAgICAgICJwbGF0Zm9ybSI6ImFkbW9iIgogICAgICAgICAgICAgICB9CiAgICAgICAgICAgIF0KICAgICAgICAgfQogICAgICBdCiAgIH0KfQ==";
            }

            try {
                // Base64 解码
                byte[] data = Base64.decode(remoteConfig, Base64.DEFAULT);
                String jsonString = new String(data, Charsets.UTF_8);

                // 获取 config 节点
                JSONObject rootJson = new JSONObject(jsonString);
                JSONObject configJson = rootJson.optJSONObject("config");
                // With no "config" object the whole default AdConfig is kept, not a partly parsed
                // one.
                if (configJson != null) {
                    // 解析字段
                    int dailyMaxShow = configJson.optInt("dailyMaxShow", 50);
                    int dailyMaxClick = configJson.optInt("dailyMaxClick", 10);
                    boolean onlyActionClick = configJson.optBoolean("onlyActionClick", true);
                    int adEffectiveTime = configJson.optInt("adEffectiveTime", 3000);

                    // The last two fields are read inline with the same defaults as the initial
                    // object, 4 * 3600 = 14400 and 999.
                    adConfig = new AdConfig(
                            dailyMaxShow,
                            dailyMaxClick,
                            onlyActionClick,
                            adEffectiveTime,
                            configJson.optInt("openAdEffectiveTime", 4 * 3600),
                            configJson.optInt("openPreloadHours", 999)
                    );
                }
            } catch (Exception e) {
                // Because the exception is caught here, adConfig still holds the initial defaults
                // whenever parsing fails.
                e.printStackTrace();
            }
            return adConfig;
        }
    }
}
