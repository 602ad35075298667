/*
 * Static helpers that build strings by StringBuilder appends or `+` concatenation, then return the
 * result, log it, or pass it to another API. Many helpers append to a builder owned by the caller
 * and return or log its whole content, so any text already in that builder comes before the new
 * parts and stays there afterwards. The chain helpers copy a scratch builder into a target builder
 * and return a new builder started with the tail, so a caller can go on with the next part of a
 * message. Other helpers fill maps, lists, bundles and preferences, or do small arithmetic. No
 * state is kept between calls, and @JvmStatic lets Java callers use each one as a static method.
 */
package app.text

import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import ads.AdLog
import ads.Label
import ads.LabelHandler
import ads.LabelResult

import com.applovin.impl.sdk.c.b_2
import com.applovin.impl.sdk.v
import com.calldorado.c1o.sdk.framework.TUj6
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ParserException
import com.ironsource.mediationsdk.adunit.b.d_2
import com.ironsource.sdk.utils.Logger
import com.lanbetor.duplicatefileremover.utilts.SharePreferenceUtils

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

object TextBuilders {

    /**
     * commit() runs before changeLanguage, so the index is already written under "languageindex"
     * when the language change starts.
     */
    @JvmStatic fun saveLanguageIndex(activity: com.lanbetor.duplicatefileremover.SettingActivity, which: Int, langpref:String?) {
        SharePreferenceUtils.getInstance(activity).editor.putInt("languageindex", which).commit()
        activity.changeLanguage(langpref)
    }


    /**
     * Uses Kotlin's String?.plus(Any?), so a null part becomes "null" and the fragment adds its
     * toString(); for example ("a", null, "b") gives "anullb".
     */
    @JvmStatic fun concatFragment(prefix: String?, fragment: androidx.fragment.app.Fragment?, suffix: String?): String =
        prefix + fragment + suffix


    /**
     * The builder keeps e.toString() (class name and message) after the call, and its whole
     * content is logged at error level.
     */
    @JvmStatic fun logErrorWithException(e: Exception, builder: StringBuilder, tag: String?) {
        builder.append(e.toString())
        android.util.Log.e(tag, builder.toString())
    }


    /**
     * A File adds its toString(), which is its path.
     */
    @JvmStatic fun concatFile(prefix: String?, file: java.io.File?, suffix: String?): String =
        prefix + file + suffix


    /**
     * The switch state is set first; the returned Label holds only the text and no reference to
     * the switch.
     */
    @JvmStatic fun setSwitchChecked(compat: androidx.appcompat.widget.SwitchCompat, checked: Boolean, label: String?): Label {
        compat.isChecked = checked
        return Label(label)
    }


    @JvmStatic fun concatObject(prefix: String?, obj: Any?): String =
        prefix + obj


    /**
     * The int is written in decimal, so ("count=", 3) is logged at debug level as "count=3".
     */
    @JvmStatic fun logDebugInt(prefix: String?, value: Int, tag: String?) {
        android.util.Log.d(tag, prefix + value)
    }


    /**
     * base must be non-null, while a null suffix is appended as "null".
     */
    @JvmStatic fun appendToNewBuilder(base: String, suffix: String?): String {
        val builder = StringBuilder(base)
        builder.append(suffix)
        return builder.toString()
    }


    @JvmStatic fun logWarningInt(prefix: String?, value: Int, tag: String?) {
        android.util.Log.w(tag, prefix + value)
    }


    @JvmStatic fun concatTwo(a: String?, b: String?): String =
        a + b


    @JvmStatic fun logIntWithTag(prefix: String?, value: Int, tag: String?) {
        AdLog.log(tag, prefix + value)
    }


    /**
     * The order is prefix, suffix, then number, so ("x", "y", 5) gives "xy5".
     */
    @JvmStatic fun concatStringStringInt(prefix: String?, suffix: String?, value: Int): String =
        prefix + suffix + value


    @JvmStatic fun logViewWithTag(prefix: String?, view: com.calldorado.ui.shared_wic_aftercall.FeatureViews.JnW?, tag: String?) {
        AdLog.log(tag, prefix + view)
    }


    @JvmStatic fun concatThree(a: String?, b: String?, c: String?): String =
        a + b + c


    /**
     * key and value are joined with no separator, so "id" and "7" become "id7", which is passed to
     * logger.b after message.
     */
    @JvmStatic fun putLogEntry(key:String?, value:String?,logger: v, message: String?){
        logger.b(message, key + value)

    }
    @JvmStatic fun concatFour(a: String?, b: String?, c: String?, d: String?): String =
        a + b + c + d


    @JvmStatic fun logConcatWithTag(prefix: String?, message: String?, tag: String?) {
        AdLog.log(tag, prefix + message)
    }


    @JvmStatic fun concatFive(a: String?, b: String?, c: String?, d: String?, e: String?): String =
        a + b + c + d + e


    /**
     * Only prefix must be non-null; message and newId follow it with no separator.
     */
    @JvmStatic fun logInfoConcat(prefix: String, message: String?, newId: String?, tag: String?) {
        Logger.i(tag, StringBuilder(prefix).append(message).append(newId).toString())
    }


    /**
     * A null text becomes "null" through toString(), so (null, 2) gives 6 and ("ab", 2) gives 4.
     */
    @JvmStatic fun lengthPlusInt(text: String?, base: Int): Int = text.toString().length + base

    /**
     * e.message can be null when the exception was built without a message, and that null goes to
     * onAdFailed unchanged.
     */
    @JvmStatic fun reportAdError(e: Exception, listener: engine.app.listener.AppAdsListener, adsEnum: engine.app.enginev4.AdsEnum) {
        listener.onAdFailed(adsEnum, e.message)
    }


    /**
     * Each key goes through SecurePreferences.f and the result is the map key; if two results are
     * equal, the later put replaces the earlier value.
     */
    @JvmStatic fun putSecureEntries(
        key1: String?,
        map: HashMap<String?, String?>,
        v1: String?,
        key2: String?, v2: String?,
        key3: String?, v3: String?,
        key4: String?, v4: String?
    ) {
        map.put(com.calldorado.util.crypt.SecurePreferences.f(key1), v1)
        map.put(com.calldorado.util.crypt.SecurePreferences.f(key2), v2)
        map.put(com.calldorado.util.crypt.SecurePreferences.f(key3), v3)
        map.put(com.calldorado.util.crypt.SecurePreferences.f(key4), v4)
    }


    @JvmStatic fun concatType(prefix: String?, type: java.lang.reflect.Type?): String =
        prefix + type


    @JvmStatic fun logBooleanWithTag(prefix: String?, value: Boolean, tag: String?) {
        AdLog.log(tag, prefix + value)
    }


    /**
     * The whole builder is returned, so a builder holding "n=" with (4, ";") returns "n=4;" and
     * keeps that text.
     */
    @JvmStatic fun appendIntAndString(builder: StringBuilder, number: Int, tail: String?): String {
        builder.append(number)
        builder.append(tail)
        return builder.toString()
    }


    @JvmStatic fun logAppendedInt(builder: StringBuilder, number: Int, tag: String?) {
        builder.append(number)
        AdLog.log(tag, builder.toString())
    }


    @JvmStatic fun appendLongAndString(builder: StringBuilder, value: Long, tail: String?): String {
        builder.append(value)
        builder.append(tail)
        return builder.toString()
    }


    /**
     * A new Label is made on each call, and the handler's result is returned unchanged.
     */
    @JvmStatic fun invokeWithNewLabel(label: String?, handler: LabelHandler): LabelResult {
        return handler.handle(Label(label))
    }


    /**
     * obj is appended through String.valueOf, so a null object adds "null".
     */
    @JvmStatic fun appendObjectAndString(builder: StringBuilder, obj: Any?, tail: String?): String {
        builder.append(obj)
        builder.append(tail)
        return builder.toString()
    }


    /**
     * Nothing is returned; with (1, "x", 2, "y") the builder gains "1x2y".
     */
    @JvmStatic fun appendTwoInts(builder: StringBuilder, first: Int, middle: String?, second: Int, tail: String?) {
        builder.append(first); builder.append(middle); builder.append(second); builder.append(tail)
    }


    @JvmStatic fun appendTwoStrings(builder: StringBuilder, head: String?, tail: String?): String {
        builder.append(head); builder.append(tail); return builder.toString()
    }


    /**
     * The single separator char sits between head and tail.
     */
    @JvmStatic fun appendWithChar(builder: StringBuilder, head: String?, separator: Char, tail: String?) {
        builder.append(head); builder.append(separator); builder.append(tail)
    }


    @JvmStatic fun appendThreeStrings(builder: StringBuilder, head: String?, mid: String?, tail: String?): String {
        builder.append(head); builder.append(mid); builder.append(tail); return builder.toString()
    }


    @JvmStatic fun appendWithLong(builder: StringBuilder, head: String?, number: Long, tail: String?) {
        builder.append(head); builder.append(number); builder.append(tail)
    }


    @JvmStatic fun appendFourStrings(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?): String {
        builder.append(a); builder.append(b); builder.append(c); builder.append(d); return builder.toString()
    }


    @JvmStatic fun appendAndLogDebug(builder: StringBuilder, message: String?, tag: String?) {
        builder.append(message)
        android.util.Log.d(tag, builder.toString())
    }


    /**
     * positionDescription is the parser's current position text and comes before message.
     */
    @JvmStatic fun appendPosition(parser: org.xmlpull.v1.XmlPullParser, builder: StringBuilder, message: String?): String {
        builder.append(parser.positionDescription)
        builder.append(message)
        return builder.toString()
    }


    @JvmStatic fun appendAndLogInfo(builder: StringBuilder, message: String?, tag: String?) {
        builder.append(message)
        AdLog.log(tag, builder.toString())
    }


    @JvmStatic fun charToBuilder(ch: Char): StringBuilder = StringBuilder().append(ch)


    @JvmStatic fun appendAndLogVerbose(builder: StringBuilder, head: String?, tail: String?, logger: com.ironsource.mediationsdk.logger.IronLog) {
        builder.append(head); builder.append(tail)
        logger.verbose(builder.toString())
    }


    /**
     * capacity only sizes the first buffer and does not cap the length; a negative capacity throws
     * NegativeArraySizeException.
     */
    @JvmStatic fun newBuilderWithCapacity(capacity: Int, head: String?, a: String?, b: String?, c: String?): StringBuilder {
        val builder = StringBuilder(capacity)
        builder.append(head).append(a).append(b).append(c)
        return builder
    }


    @JvmStatic fun appendThreeVoid(builder: StringBuilder, a: String?, b: String?, c: String?) {
        builder.append(a); builder.append(b); builder.append(c)
    }


    /**
     * Int arithmetic wraps on overflow; key "a" has hashCode 97, so offset 3 and multiplier 31
     * give (97 + 3) * 31 = 3100.
     */
    @JvmStatic fun hashScaled(key: String, offset: Int, multiplier: Int): Int =
        (key.hashCode() + offset) * multiplier


    @JvmStatic fun appendFourVoid(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        builder.append(a); builder.append(b); builder.append(c); builder.append(d)
    }


    @JvmStatic fun newBuilderWith(head: String?): StringBuilder {
        val builder = StringBuilder()
        builder.append(head)
        return builder
    }


    @JvmStatic fun appendBooleanAndLog(builder: StringBuilder, flag: Boolean, tag: String?) {
        builder.append(flag)
        AdLog.log(tag, builder.toString())
    }


    @JvmStatic fun buildStringIntString(parts: String?, number: Int, suffix: String?): StringBuilder =
        StringBuilder().append(parts).append(number).append(suffix)


    /**
     * Items are added in order, and nulls and duplicates are kept because ArrayList allows them.
     */
    @JvmStatic fun addFourItems(list: ArrayList<String?>, a: String?, b: String?, c: String?, d: String?) {
        list.add(a); list.add(b); list.add(c); list.add(d)
    }


    /**
     * The ints are written in decimal between the strings, so ("a", 1, "b", 2, "c") gives "a1b2c".
     */
    @JvmStatic fun buildFiveParts(a: String?, gap1: Int, b: String?, gap2: Int, c: String?): StringBuilder =
        StringBuilder().append(a).append(gap1).append(b).append(gap2).append(c)


    @JvmStatic fun buildStringLongString(head: String?, number: Long, tail: String?): StringBuilder =
        StringBuilder().append(head).append(number).append(tail)


    @JvmStatic fun buildTwoStrings(head: String?, tail: String?): StringBuilder =
        StringBuilder().append(head).append(tail)


    /**
     * For example (10, 2, 3, 1) gives (10 - 2) * 3 + 1 = 25.
     */
    @JvmStatic fun scaleOffset(base: Float, offset: Float, scale: Float, shift: Float): Float =
        ((base - offset) * scale + shift)


    @JvmStatic fun buildThreeStrings(a: String?, b: String?, c: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c)


    /**
     * For example (10, 2, 4, 1) gives 8 / 4 + 1 = 3; a zero divisor yields Infinity or NaN rather
     * than throwing.
     */
    @JvmStatic fun divideOffset(base: Float, offset: Float, divisor: Float, shift: Float): Float =
        ((base - offset) / divisor + shift)


    @JvmStatic fun buildFiveStrings(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)


    /**
     * TimeUnit.toMillis saturates at Long.MAX_VALUE or Long.MIN_VALUE on overflow; (SECONDS, 5)
     * passes 5000 to b_2.a with the tag.
     */
    @JvmStatic fun makeDurationSetting(unit: java.util.concurrent.TimeUnit, duration: Long, tag: String?): b_2 =
        b_2.a(tag, unit.toMillis(duration))


    /**
     * scratch is not cleared, and its whole content goes into target; scratch "id=" with 7, middle
     * " ok" and tail "next" leaves target ending in "id=7 ok" and returns a builder holding
     * "next".
     */
    @JvmStatic fun appendAndReset(scratch: StringBuilder, number: Int, target: StringBuilder, middle: String?, tail: String?): StringBuilder {
        scratch.append(number)
        target.append(scratch.toString())
        target.append(middle)
        return StringBuilder().append(tail)
    }


    /**
     * Any list already stored under the key is replaced, and its entries are dropped from the map.
     */
    @JvmStatic fun putEmptyList(map: HashMap<String?, ArrayList<Any>>, key: String?) {
        map.put(key, ArrayList<Any>())
    }


    /**
     * Unlike the other chain helpers, tail goes into target and the returned builder is empty.
     */
    @JvmStatic fun appendLongChain(scratch: StringBuilder, number: Long, target: StringBuilder, tail: String?): StringBuilder {
        scratch.append(number)
        target.append(scratch.toString())
        target.append(tail)
        return StringBuilder()
    }


    /**
     * The builder is returned so the caller can chain more setters before build().
     */
    @JvmStatic fun createFormatBuilder(value: Int): Format.Builder {
        val builder = Format.Builder()
        builder.setId(value)
        return builder
    }


    @JvmStatic fun appendStringChain(scratch: StringBuilder, text: String?, target: StringBuilder, middle: String?, tail: String?): StringBuilder {
        scratch.append(text)
        target.append(scratch.toString())
        target.append(middle)
        return StringBuilder().append(tail)
    }


    /**
     * The message is infix then number, so ("Unexpected value: ", 3) gives "Unexpected value: 3";
     * initCause attaches cause after construction because this constructor takes only the message.
     */
    @JvmStatic fun createParserException(capacity: Int, infix: String?, number: Int, cause: Throwable?): ParserException =
        ParserException(StringBuilder(capacity).append(infix).append(number).toString()).apply { initCause(cause) }


    /**
     * Date() captures the wall clock, so this is milliseconds since the epoch at the time of the
     * call.
     */
    @JvmStatic fun currentTimeMillis(): Long = Date().getTime()


    /**
     * The parcel is recycled after the binder is read, so the caller must not use it again; a null
     * binder makes Stub.asInterface return null.
     */
    @JvmStatic fun readWrapper(parcel: android.os.Parcel): com.google.android.gms.dynamic.IObjectWrapper? {
        val wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return wrapper
    }


    @JvmStatic fun appendBooleanChain(scratch: StringBuilder, flag: Boolean, target: StringBuilder, middle: String?, tail: String?): StringBuilder {
        scratch.append(flag)
        target.append(scratch.toString())
        target.append(middle)
        return StringBuilder().append(tail)
    }


    /**
     * The tag is wrapped in an AtProtobuf property and added to the field descriptor, which is
     * built and returned.
     */
    @JvmStatic fun withTagProperty(tag: Int, builder: com.google.firebase.encoders.FieldDescriptor.Builder): com.google.firebase.encoders.FieldDescriptor {
        return builder.withProperty(com.google.firebase.encoders.proto.AtProtobuf.builder().tag(tag).build()).build()
    }


    /**
     * HashMap accepts a null key or value here.
     */
    @JvmStatic fun singletonMap(key: String?, value: String?): HashMap<String?, String?> =
        hashMapOf(key to value)


    /**
     * The second key is returned boxed; if first equals second, source2 replaces source1.
     */
    @JvmStatic fun putTwoEntries(map: HashMap<Int?, String?>, first: Int?, source1: String?, second: Int, source2: String?): Int? {
        map[first] = source1
        map[second] = source2
        return second
    }


    /**
     * checkNotNull throws NullPointerException on null, so the ref never starts with a null
     * element even though the parameter type allows one.
     */
    @JvmStatic fun createObjectRef(initial: Any?): kotlin.jvm.internal.Ref.ObjectRef<Any?> {
        kotlin.jvm.internal.Intrinsics.checkNotNull(initial)
        return kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = initial }
    }


    @JvmStatic fun invokeAndGet(call: com.google.android.gms.internal.measurement.zzbl, kind: Int, args: List<Any?>, index: Int): Any? {
        // A size mismatch throws IllegalArgumentException with a message such as the call's text
        // followed by " takes 2 arguments".
        require(args.size == kind) { call.toString() + " takes " + kind + " arguments" }
        // The element is read only after the count check. An index outside args throws
        // IndexOutOfBoundsException.
        return args[index]
    }


    @JvmStatic fun logWarningBuilder(capacity: Int, message: String?, suffix: Int, tag: String?) {
        android.util.Log.w(tag, StringBuilder(capacity).append(message).append(suffix).toString())
    }


    /**
     * offset 1 reads the last element, so size 3 with offset 1 reads index 2; offset 0 or an
     * offset above the size throws IndexOutOfBoundsException.
     */
    @JvmStatic fun getFromEnd(args: List<Any?>, offset: Int): Any? = args[args.size - offset]


    /**
     * Entries go in order, so a repeated key keeps the later value.
     */
    @JvmStatic fun putIntEntries(v1: Int, map: HashMap<String?, Int>, key1: String?, v2: Int, key2: String?, v3: Int, key3: String?, v4: Int, key4: String?) {
        map[key1] = v1; map[key2] = v2; map[key3] = v3; map[key4] = v4
    }


    @JvmStatic fun buildWithCapacity(capacity: Int, head: String?, separator: Int): String =
        StringBuilder(capacity).append(head).append(separator).toString()


    /**
     * Indexed set and put store entries the same way here, so a repeated key again keeps the later
     * value.
     */
    @JvmStatic fun putIntEntriesLeading(v1: Int, map: HashMap<String?, Int>, key1: String?, v2: Int, key2: String?, v3: Int, key3: String?, v4: Int, key4: String?) {
        map[key1] = v1; map[key2] = v2; map.put(key3, v3); map.put(key4, v4)
    }


    @JvmStatic fun buildFiveWithCapacity(capacity: Int, a: String?, gap1: Int, b: String?, gap2: Int): String =
        StringBuilder(capacity).append(a).append(gap1).append(b).append(gap2).toString()


    @JvmStatic fun applyThemeTextColor(context: android.content.Context, view: android.widget.TextView) {
        view.setTextColor(com.calldorado.CalldoradoApplication.g(context).z().x())
    }


    /**
     * Multiplication comes before truncating integer division, so (5, 3, 2, 1) gives 15 / 2 + 1 =
     * 8; a zero divisor throws ArithmeticException.
     */
    @JvmStatic fun scaleAndOffset(scale: Int, multiplier: Int, divisor: Int, offset: Int): Int =
        (scale * multiplier / divisor + offset)


    /**
     * apply() queues the write and returns at once, without reporting failure.
     */
    @JvmStatic fun saveBooleanAsync(prefs: android.content.SharedPreferences, key: String?, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }


    @JvmStatic fun buildFourWithCapacity(capacity: Int, a: String?, b: String?, c: String?): String =
        StringBuilder(capacity).append(a).append(b).append(c).toString()


    /**
     * commit() writes on the calling thread, and its Boolean result is dropped.
     */
    @JvmStatic fun saveBooleanSync(prefs: android.content.SharedPreferences, key: String?, value: Boolean) {
        prefs.edit().putBoolean(key, value).commit()
    }


    @JvmStatic fun buildFiveStringsWithCapacity(capacity: Int, a: String?, b: String?, c: String?, d: String?): String =
        StringBuilder(capacity).append(a).append(b).append(c).append(d).toString()



    /**
     * A null activity throws NullPointerException before anything starts; showAd runs only after
     * startActivity returns.
     */
    @JvmStatic fun launchActivity(activity: com.zennolin.cleaner.screen.BaseActivity?, cls: java.lang.Class<*>?) {
        activity!!.startActivity(android.content.Intent(activity, cls))
        activity.showAd()
    }


    /**
     * toHexString treats the value as unsigned, so 255 appends "ff" and -1 appends "ffffffff".
     */
    @JvmStatic fun appendHex(value: Int, builder: StringBuilder): String {
        builder.append(Integer.toHexString(value))
        return builder.toString()
    }


    @JvmStatic fun createStringBundle(key: String?, value: String?): android.os.Bundle {
        val bundle = android.os.Bundle()
        bundle.putString(key, value)
        return bundle
    }


    /**
     * Each part uses its toString(), so an unset adapter or layout manager appears as "null".
     */
    @JvmStatic fun appendExceptionLabel(view: androidx.recyclerview.widget.RecyclerView, builder: StringBuilder): String {
        builder.append(" " + view + ", adapter:" + view.adapter + ", layout:" + view.layoutManager + ", context:" + view.context)
        return builder.toString()
    }


    /**
     * The tag is the simple class name of service, and a null message is logged as "null".
     */
    @JvmStatic fun logDebugMessage(service: Any, message: String?) {
        android.util.Log.d(service.javaClass.simpleName, message.toString())
    }


    /**
     * The simple name is written twice, so class Foo with " to " and "." appends "Foo to Foo.".
     */
    @JvmStatic fun appendClassNames(clazz: java.lang.Class<*>, builder: StringBuilder, prefix: String?, suffix: String?): String {
        builder.append(clazz.simpleName)
        builder.append(prefix)
        builder.append(clazz.simpleName)
        builder.append(suffix)
        return builder.toString()
    }


    @JvmStatic fun logInfoMessage(service: Any, message: String?) {
        android.util.Log.i(service.javaClass.simpleName, message.toString())
    }


    @JvmStatic fun concatStringInt(prefix: String?, value: Int): String = prefix + value


    @JvmStatic fun logErrorMessage(service: Any, message: String?) {
        android.util.Log.e(service.javaClass.simpleName, message.toString())
    }


    @JvmStatic fun concatStringIntString(prefix: String?, value: Int, suffix: String?): String =
        prefix + value + suffix


    /**
     * The map key is options and the value is d.a_2(px, py); a null d throws NullPointerException
     * before the map changes.
     */
    @JvmStatic fun putInnerEntry(d: d_2?, px: Int, py: Int, map: MutableMap<Any?, Any?>, options: com.ironsource.mediationsdk.adunit.b.b_2?) {
        map.put(options, d!!.a_2(px, py))
    }


    /**
     * For example ("r", 1, "x", 2) gives "r1x2".
     */
    @JvmStatic fun concatFourParts(prefix: String?, first: Int, middle: String?, second: Int): String {
        return prefix +
                first +
                middle +
                second
    }


    @JvmStatic fun concatStringLong(prefix: String?, value: Long): String = prefix + value


    /**
     * A null listener throws before the stack trace is printed, so the trace is printed only after
     * onAdFailed returns.
     */
    @JvmStatic fun notifyAdError(exception: java.lang.Exception, listener: engine.app.listener.AppAdsListener?, event: engine.app.enginev4.AdsEnum?) {
        listener!!.onAdFailed(event, exception.message)
        exception.printStackTrace()
    }


    @JvmStatic fun concatStringLongString(prefix: String?, value: Long, suffix: String?): String {
        return prefix + value + suffix
    }


    /**
     * The message of exception goes into builder (a null message adds "null"), while e, which may
     * be another exception, is passed on to TUj6.b with code and prefix.
     */
    @JvmStatic fun logWithCode(exception: java.lang.Exception, builder: StringBuilder, code: Int, prefix: String?, e: java.lang.Exception?) {
        builder.append(exception.message)
        TUj6.b(code, prefix, builder.toString(), e)
    }


    @JvmStatic fun getSettingsValue(context: android.content.Context): Int = com.calldorado.CalldoradoApplication.g(context).s().s4K()


    @JvmStatic fun logDebugException(exception: java.lang.Exception, builder: StringBuilder, tag: String?) {
        builder.append(exception!!.message)
        android.util.Log.d(tag, builder.toString())
    }


    @JvmStatic fun concatUri(prefix: String?, uri: android.net.Uri?): String {
        return prefix +
                uri
    }


    /**
     * The message is appended to the caller's builder, and the builder's whole content goes to
     * AdLog.log.
     */
    @JvmStatic fun logInfoException(exception: java.lang.Exception, builder: StringBuilder, tag: String?) {
        builder.append(exception!!.message)
        AdLog.log(tag, builder.toString())
    }
}
