/*
 * Builds one JSON event per call and posts it, with retries, to a fixed endpoint, keeping bodies
 * that still fail in local string-set buckets for later resending. A caller passes a suspend block
 * to request or requestInternal. A coroutine in AppScope.scope then fills the top-level "curran_*"
 * fields and lets collectParams add the "mimic", "bassi" and "condense" objects. It runs the
 * caller's block last, so that block can add its own object, as sendDailyReferrer does with
 * "patricia". A successful post starts uploadFailedRequests, which joins each stored bucket into a
 * JSON array text and hands it to sendFailedRequest, with lastUploadTime and uploadMutex shared
 * across those uploads.
 */
package app.analytics

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import app.ads.AppScope
import app.ads.DeviceIds
import util.AppContextHolder.context as applicationContext
import util.AppContextHolder.referenceTimeMillis as launchTime
import com.android.installreferrer.api.ReferrerDetails
import com.google.gson.JsonObject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.network.HttpClient
import state.AppState
import analytics.Analytics
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeoutException

@Suppress("KotlinConstantConditions")
object Tba {

    /**
     * Logger passed to every HttpClient.post in requestInternal; the numeric arguments go to
     * HttpClient.createLogger as they stand.
     */
    val tbaLogger = HttpClient.createLogger("DailyTba", 2, 4)

    /**
     * Sends the install-referrer event: the block below runs inside requestInternal after the
     * shared fields are set, and nests its values under "patricia". Returns at once, since the
     * post happens in a coroutine.
     */
    fun sendDailyReferrer(details: ReferrerDetails) {
        requestInternal { json ->

            val biopsy = JsonObject()

            biopsy.addProperty("mortal", "Build/" + Build.ID)

            biopsy.addProperty("mare", details.installReferrer)

            val installVersion = details.installVersion

            // A null install version is sent as "0.0.0" so the field is always a string.
            biopsy.addProperty("contrary", installVersion ?: "0.0.0")

            val headline = WebSettings.getDefaultUserAgent(applicationContext)

            biopsy.addProperty("abuse",headline)

            val isLimitTracking = TbaParams.getIsLimitTracking()

            // The limit-tracking flag goes out as one of two fixed words, "spatial" when limited
            // and "surly" otherwise.
            biopsy.addProperty("zloty", if (isLimitTracking) "spatial" else  "surly")

            val referrerClickTimestampSeconds = details.referrerClickTimestampSeconds

            // The four referrer timestamps are copied from ReferrerDetails unchanged, already in
            // seconds.
            biopsy.addProperty("nobleman", referrerClickTimestampSeconds)

            val referrerClickTimestampServerSeconds = details.referrerClickTimestampServerSeconds

            biopsy.addProperty("gillette", referrerClickTimestampServerSeconds)

            val installBeginTimestampSeconds = details.installBeginTimestampSeconds

            biopsy.addProperty("radix", installBeginTimestampSeconds)

            val installBeginTimestampServerSeconds = details.installBeginTimestampServerSeconds

            biopsy.addProperty("flutter", installBeginTimestampServerSeconds)

            // Launch time and last update time are milliseconds, so both are divided by 1000 to
            // match the seconds above; integer division truncates, so 5999 ms becomes 5.
            biopsy.addProperty("rhesus", launchTime / 1000)

            val lastUpdateTime =
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).lastUpdateTime / 1000
            biopsy.addProperty("tunisia", lastUpdateTime)

            json.add("patricia", biopsy)
        }
    }


    /**
     * Adds the device-level objects "mimic", "bassi" and "condense" to json; timestamp is the same
     * millisecond value requestInternal sends as the "fettle" query parameter, so body and query
     * agree.
     */
    private suspend fun collectParams(json: JsonObject, timestamp: Long) {
        val palate = JsonObject()

        var ip = AppState.mmkv.decodeString("app_device_ip")
        if(ip.isNullOrEmpty()) {
            ip = "127.0.0.1"
        }else {
            ip = AppState.mmkv.decodeString("app_device_ip")
        }
        palate.addProperty("maid", ip) 


        val timeZone = TimeZone.getDefault()
        // Whole hours from the raw UTC offset, ignoring daylight saving; integer division
        // truncates, so UTC+5:30 (19800000 ms) gives 5 and UTC-3:30 gives -3.
        val offsetHours = (timeZone.rawOffset / (1000L * 60 * 60)).toInt()
        palate.addProperty("thomson", offsetHours)


        palate.addProperty("lawful", TbaParams.getLocale())


        palate.addProperty("papoose", applicationContext.packageName)

        // Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
        // without subscribing; with level 45 and scale 100 this yields 45.0, and with no intent 0.
        val batteryPercentage = run {
            val batteryStatusIntent =
                applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            if (batteryStatusIntent == null) {
                0f
            } else {
                val level = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                (level * 100 / scale.toFloat())
            }
        }
        palate.addProperty("east", batteryPercentage)



        palate.addProperty("kiewit", java.util.Locale.getDefault().country)

        palate.addProperty("citywide", TbaParams.getAdvertisingId())

        json.add("mimic", palate)

        val chin = JsonObject()


        chin.addProperty("glutton", Build.MANUFACTURER)


        chin.addProperty("fettle", timestamp)


        chin.addProperty("ride", Build.MODEL)


        chin.addProperty("emile", "driveway")


        // A new random UUID per call; retries post the same body, so they carry the same one.
        chin.addProperty("bonus", UUID.randomUUID().toString())

        json.add("bassi", chin)

        val leftJaw = JsonObject()

        leftJaw.addProperty("plow", DeviceIds.getAndroidId())

        leftJaw.addProperty("bayberry", Build.BRAND)

        // networkOperator is the MCC+MNC string of the registered network and can be empty when
        // there is no service.
        val telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operator = telephonyManager.networkOperator
        leftJaw.addProperty("itchy", operator)

        leftJaw.addProperty("pulsate", DeviceIds.getMd5DeviceId())

        leftJaw.addProperty("tedious", Build.VERSION.RELEASE)

        leftJaw.addProperty("general", "1.1.3")

        leftJaw.addProperty("jagging", 7)

        json.add("condense", leftJaw)
    }

    /**
     * Millis of the last accepted uploadFailedRequests pass; starts at 0 so the first call
     * proceeds.
     */
    var lastUploadTime = 0L
    private val uploadMutex = Mutex()


    /**
     * Returns immediately and does all work in a new AppScope.scope coroutine. Order matters:
     * shared fields, then collectParams, then operation, so the caller's block runs last and can
     * add to or overwrite anything before the body is serialized once and reused for every
     * attempt.
     */
    fun requestInternal(operation:  suspend (json: JsonObject) -> Unit) {
        AppScope.scope.launch {

            val timestamp = System.currentTimeMillis()


            val json = JsonObject()

            json.addProperty(
                "curran_internet_city",
                DeviceInfo.instance.getIp()
            )

            json.addProperty(
                "curran_local_city",
                DeviceInfo.instance.getCountry2()
            )
            json.addProperty(
                "curran_usertime",
                DeviceInfo.instance.getDayOffset()
            )
            json.addProperty("curran_band", DeviceInfo.manufacturer)
            json.addProperty("curran_way", DeviceInfo.notification)
            json.addProperty("curran_r_url_result", DeviceInfo.instance.getReferrer())
            json.addProperty("curran_device", Build.BRAND)
            json.addProperty("curran_androidVersion", Build.VERSION.RELEASE)

            collectParams(json, timestamp)
            operation(json)

            val body = json.toString()
            var isTesFinallySuccess = false

            var error = ""
            // tes_start is logged once per event, before any attempt; exactly one of tes_true or
            // tes_false follows.
            Analytics.logEvent("tes_start")

            // Up to two attempts, waiting 7 seconds after each failed one
            var requestCount = 2

            // The loop ends on the first 200 or after the second attempt; with two failures the 7
            // second wait still runs after the last one, so a failed event takes at least 14
            // seconds before it is stored.
            while (!isTesFinallySuccess && requestCount!=0) {

                val response = try {
                    "request body: $body".log()
                    // The same timestamp and OS release go in the query as in the body, and the
                    // MD5 device id is also sent as the pulsate header.
                    HttpClient.post(
                        url = "https://tba.example/lesion/schultz/balloon",
                        logger = tbaLogger,
                        query = mapOf("fettle" to timestamp.toString(), "tedious" to Build.VERSION.RELEASE),
                        body = body
                    ) {
                        addHeader("pulsate", DeviceIds.getMd5DeviceId())
                    }
                } catch (e: Exception) {
                    // A timeout is recorded as "1", other exceptions by their message (the text
                    // "null" when there is none); a later attempt that gets a response overwrites
                    // it.
                    if (e is TimeoutException) {
                        error = "1"
                    }else{
                        error =  e.message.toString()
                    }
                    e.printStackTrace()
                    null
                }

                requestCount--

                val statusCode = response?.code

                // Only exactly 200 counts as success; any other code, such as 204, is retried.
                if (statusCode == 200) {
                    isTesFinallySuccess = true
                } else {
                    // After a failed attempt, error holds that attempt's status as text, or what
                    // the catch above recorded when no response came back.
                    if (response != null) error = statusCode.toString()
                    delay(7000 )
                }
            }

            if (!isTesFinallySuccess) {
                Analytics.logEvent("tes_false") {
                    putString("daily", error)
                }

                // Keep the failed body locally, in buckets of at most 11 bodies per key
                val appDataStorage= FailedKeyStore.store
                // tab_failed_keys holds the set of bucket keys, and each bucket key maps to a set
                // of bodies, so a body identical to one already in the chosen bucket adds nothing.
                val existingKeys = appDataStorage.decodeStringSet("tab_failed_keys", null)?.toMutableSet()
                if(existingKeys.isNullOrEmpty()){
                    // No buckets yet: start the first one with this body and create the index.
                    val key = FailedKeyGenerator.instance()

                    appDataStorage.encode(key, setOf(body))

                    appDataStorage.encode("tab_failed_keys", setOf(key))
                   "1 -> add failed request to local, key: $key".log()
                }else{
                    var isAdded = false

                    // Puts the body into the first bucket, in set iteration order, that is empty
                    // or holds fewer than 11; with keys A holding 11 and B holding 4, B grows to
                    // 5.
                    for(key in existingKeys){
                        val value = appDataStorage.decodeStringSet(key, null)?.toMutableSet()
                        if(value.isNullOrEmpty()) {
                            appDataStorage.encode(key, setOf(body))
                            isAdded = true
                            "2 -> add failed request to local, key: $key".log()
                            break
                        }
                        if(value.size >= 11) {
                            continue
                        }
                        value.add(body)
                        appDataStorage.encode(key, value)
                        isAdded = true
                        "3 -> add failed request to local, key: $key".log()
                        break
                    }
                    // Every bucket is full, so a new key is made and appended to the index.
                    if(!isAdded) {
                        val newKey = FailedKeyGenerator.instance()
                        appDataStorage.encode(newKey, setOf(body))

                        existingKeys.add(newKey)
                        appDataStorage.encode("tab_failed_keys", existingKeys)
                        "4 -> add failed request to local, key: $newKey".log()
                    }
                }
            } else {
                // On success, stored failures are resent in a separate coroutine so this one can
                // go on to log tes_true.
                AppScope.scope.launch {
                   uploadFailedRequests()
                }

                Analytics.logEvent("tes_true")
            }
        }
    }

    /** The name callers use for [requestInternal]. */
    fun request(operation: suspend (json: JsonObject) -> Unit) = requestInternal(operation)

    /** Resends one stored bucket; on success the bucket is removed from the store. */
    private suspend fun sendFailedRequest(body: String, key: String) = TbaRequestAll().requestAllInternal(body, key)

    /**
     * Resends every stored bucket at most once per 10 second window; the mutex makes concurrent
     * callers queue, and those arriving within the window find lastUploadTime fresh and do
     * nothing.
     */
    suspend fun uploadFailedRequests() {
        uploadMutex.withLock {
            
            if(System.currentTimeMillis() - lastUploadTime > 10 * 1000) {
                // Stamped before sending, so the window starts even if the sends later fail.
                lastUploadTime = System.currentTimeMillis()

                val failedRequests = FailedKeyStore.getFailedKeys()
                for ((key, value) in failedRequests) {
                    // Joins the bucket's bodies, each already JSON object text, into JSON array
                    // text: bodies b1 and b2 become "[b1,b2]", and an empty bucket becomes "[]".
                    val jsonValue = StringBuilder()
                    jsonValue.append("[")
                    value.forEachIndexed { index, item ->
                        jsonValue.append(item)
                        if (index != value.size - 1) {
                            jsonValue.append(",")
                        }
                    }
                    jsonValue.append("]")
                    val valueString = jsonValue.toString()
                    // Each bucket goes out in its own coroutine, so the mutex is released without
                    // waiting for the posts.
                    AppScope.scope.launch {
                        sendFailedRequest(valueString, key)
                    }
                }
            }
        }
    }
}
