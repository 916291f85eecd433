package com.renranex.roar.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Times and dates as the app shows and compares them, in the device's time zone. The server's
 * times are strings in "yyyy-MM-dd HH:mm:ss" form.
 */
object TimeUtils {

    private const val FULL_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * Date patterns by index, as the moment pages name them (also called dateFormats). Index 7 is
     * the server's "yyyy-MM-dd HH:mm:ss".
     */
    @JvmField
    val FORMATS: Array<String> = arrayOf(
            "yyyy",
            "yyyy-MM",
            "yyyy-MM-dd",
            "HH:mm",
            "HH:mm:ss",
            "MM-dd HH:mm",
            "yyyy-MM-dd HH:mm",
            FULL_FORMAT
    )

    @JvmField
    val dateFormats: Array<String> = FORMATS

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", e.g. as a fresh Glide signature for a re-uploaded picture.
     */
    @JvmStatic
    fun GetNowTime(): String {
        return SimpleDateFormat(FULL_FORMAT, Locale.getDefault()).format(Date())
    }

    /**
     * The time of a date string in milliseconds; null, "" or a string that does not match format
     * give 0.
     */
    @JvmStatic
    fun stringToLong(str: String?, format: String): Long {
        if (str.isNullOrEmpty()) return 0L
        return try {
            SimpleDateFormat(format, Locale.getDefault()).parse(str)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    /**
     * Now in the pattern FORMATS[formatIndex], with separator between the date parts instead of
     * "-", e.g. (7, "-") gives "2024-05-01 13:45:00".
     */
    @JvmStatic
    fun currentTimeToString(formatIndex: Int, separator: String): String {
        val pattern = FORMATS[formatIndex].replace("-", separator)
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
    }

    /**
     * The time of a date string in milliseconds. Unlike stringToLong, a missing time or one that
     * does not match format throws ParseException, so the caller can keep what it showed before.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun getTimeStampFromString(time: String?, format: String): Long {
        if (time == null) throw ParseException("no time", 0)
        val date = SimpleDateFormat(format, Locale.getDefault()).parse(time)
                ?: throw ParseException(time, 0)
        return date.time
    }

    /**
     * Today 00:00:00.000 in milliseconds.
     */
    @JvmStatic
    fun getTimesMorningForLong(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Whether time falls on today's date.
     */
    @JvmStatic
    fun isTheSameDay(time: Long): Boolean {
        return isTheSameDay(System.currentTimeMillis(), time)
    }

    /**
     * Whether the two times fall on the same calendar date.
     */
    @JvmStatic
    fun isTheSameDay(time1: Long, time2: Long): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = time1
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = time2
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * The hour of the day (0..23) of time.
     */
    @JvmStatic
    fun toHour(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Whether nowTime lies strictly between beginTime and endTime. A missing bound gives false.
     */
    @JvmStatic
    fun belongCalendar(nowTime: Date, beginTime: Date?, endTime: Date?): Boolean {
        if (beginTime == null || endTime == null) return false
        return nowTime.after(beginTime) && nowTime.before(endTime)
    }

    /**
     * A message time in a list: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd" earlier this year,
     * "yyyy-MM-dd" before that. 0 (no time) gives "".
     */
    @JvmStatic
    fun parseMessageTime(time: Long): String {
        if (time <= 0L) return ""
        val now = Calendar.getInstance()
        val then = Calendar.getInstance()
        then.timeInMillis = time
        if (isTheSameDay(now.timeInMillis, time)) {
            return SimpleDateFormat("HH:mm", Locale.getDefault()).format(then.time)
        }
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        if (isTheSameDay(yesterday.timeInMillis, time)) {
            return "昨天 " + SimpleDateFormat("HH:mm", Locale.getDefault()).format(then.time)
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return SimpleDateFormat("MM-dd", Locale.getDefault()).format(then.time)
        }
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(then.time)
    }

    /**
     * A countdown in seconds as "mm:ss", or "HH:mm:ss" from one hour on, e.g. 65 gives "01:05".
     * Negative values count as 0.
     */
    @JvmStatic
    fun formatSecondV4(second: Int): String {
        val total = if (second < 0) 0 else second
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Whether the holder of a mainland ID card number is not yet 18 today. The birth date is
     * digits 7-14 of an 18-digit number, or digits 7-12 (19yyMMdd) of an old 15-digit one. A
     * number without a readable birth date gives false.
     */
    @JvmStatic
    fun isChildUnder18(idCard: String?): Boolean {
        val id = idCard?.trim() ?: return false
        val birth = when (id.length) {
            18 -> id.substring(6, 14)
            15 -> "19" + id.substring(6, 12)
            else -> return false
        }
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        format.isLenient = false
        val birthDate = try {
            format.parse(birth)
        } catch (e: ParseException) {
            null
        } ?: return false
        val adultDay = Calendar.getInstance()
        adultDay.time = birthDate
        adultDay.add(Calendar.YEAR, 18)
        return Calendar.getInstance().before(adultDay)
    }
}
