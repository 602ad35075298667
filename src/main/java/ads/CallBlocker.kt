/*
 * Decides whether an incoming call should be blocked, using blocking settings read through
 * CalldoradoApplication's configs, and signals the result through a PhoneBlockingCallback and
 * BlockMethodState. checkAndBlock first resets the callback to not blocking and works out the
 * national prefix from the network or the locale. It then applies the hidden-number rule, the
 * international rule, and either the whitelist rules or the blocked-number database, in that
 * order. No rule returns after blocking, so several rules can call blockCall for the same call.
 * blockCallback and numberPrefix are shared object state that each checkAndBlock call rewrites
 * before blockCall and the prefix helpers read them.
 */
package ads

import android.content.Context
import android.telephony.TelephonyManager
import app.text.TextBuilders
import com.calldorado.CalldoradoApplication
import com.calldorado.blocking.BlockDbHandler
import com.calldorado.configs.Configs
import com.calldorado.search.contact.ContactApi
import com.calldorado.search.data_models.Contact
import com.calldorado.util.TelephonyUtil
import com.calldorado.util.constants.PhoneCountryCodeHolder
import java.util.Locale

object CallBlocker {

    private const val TAG = "QWb"

    /**
     * Assigned at the start of each checkAndBlock, before any blockCall can read it to report
     * hang-up blocking.
     */
    private lateinit var blockCallback: PhoneBlockingCallback

    /**
     * National dialling prefix from TelephonyUtil.g, refreshed on every check by
     * loadNetworkPrefix; it may be null.
     */
    private var numberPrefix: String? = null

    fun checkAndBlock(ctx: Context, pbc: PhoneBlockingCallback, incomingNumber: String?) {
        var localIncomingNumber = incomingNumber
        this.blockCallback = pbc
        // Reset first so that a reused callback does not keep a blocking result from an earlier
        // call when no rule matches now.
        blockCallback.setBlocking(false)
        val configs: Configs = CalldoradoApplication.g(ctx).d
        // When this flag is set, no rule is applied and the callback stays false.
        if (configs.g().s) {
            return
        }
        val blockHiddenActivated = configs.g().i
        val blockInternationalsActivated = configs.g().j
        val blockMethodActive: String = configs.g().h
        AdLog.log(TAG, "CDO Blocking activated  -number: " + incomingNumber + "," +
                "    blockHidden: " + blockHiddenActivated + "," +
                "    blockInternationals: " + blockInternationalsActivated + "," +
                "     blockMethod: " + blockMethodActive)
        // Must run before the rules below, because the international, whitelist and database
        // checks all read numberPrefix.
        loadNetworkPrefix(ctx)
        if (blockHiddenActivated) {
            AdLog.log(TAG, "BLOCK Hidden 1")
            // Null, empty, and the literal -1 or -2 forms, with or without parentheses, all count
            // as hidden; any other string goes on to the later rules.
            if (localIncomingNumber == null || localIncomingNumber.isEmpty() ||
                localIncomingNumber == "-1" || localIncomingNumber == "(-1)" ||
                localIncomingNumber == "-2" || localIncomingNumber == "(-2)"
            ) {
                //Call came from a hidden number
                AdLog.log(TAG, "BLOCK Hidden 2")
                blockCall(ctx, blockMethodActive == "HangUp")
            }
        }
        // A null number can only be blocked by the hidden rule above.
        if (localIncomingNumber == null) {
            return
        }
        if (blockInternationalsActivated) {
            var shouldBlock = true
            // The number is blocked only when it starts with + or 00 and matches none of the
            // own-country forms; the first form it does match sets false and stops the loop.
            // Example with prefix 45: +4512345678 fails the bare 45 but matches +45, so it is not
            // blocked, while +4412345678 matches none of 45, +45 and 0045, so it is blocked. A
            // number without + or 00 is cleared on the first pass.
            for (ownCountryPrefix in getOwnCountryPrefixes()) {
                AdLog.log(TAG, "ownCountryPrefix $ownCountryPrefix, number $localIncomingNumber")
                if ((localIncomingNumber.startsWith("+") || localIncomingNumber.startsWith("00")) &&
                    (ownCountryPrefix == null || !localIncomingNumber.startsWith(ownCountryPrefix))
                ) {
                    shouldBlock = true
                } else {
                    shouldBlock = false
                    break
                }
            }
            // Blocking here does not end the check, so the whitelist or database rules below still
            // run for the same number.
            if (shouldBlock) {
                blockCall(ctx, blockMethodActive == "HangUp")
                TextBuilders.logBooleanWithTag("BLOCK International shouldBlock", shouldBlock, TAG)
            }
            AdLog.log(TAG, "BLOCK International")
        }
        val blockAllButWhitelistActivated = configs.g().A
        val blockAllButContactsAndWhitelistActivated = configs.g().B
        val whitelistBlockingActivated = configs.g().y
        TextBuilders.appendBooleanAndLog(StringBuilder("blockAllButWhitelistActivated = " + blockAllButWhitelistActivated +
                ",    blockAllButContactsAndWhitelistActivated = " + blockAllButContactsAndWhitelistActivated +
                ",     whitelistBlockingActivated = "), whitelistBlockingActivated, TAG)
        //Using whitelist blocking
        if (whitelistBlockingActivated) {
            val whitelistDbHandler = WhitelistDbHandler.getInstance(ctx)
            // There are three modes, and contacts plus whitelist takes precedence when both of the
            // "all but" flags are set. Whitelist only comes next, and otherwise the same database
            // is used as a blacklist.
            if (blockAllButContactsAndWhitelistActivated) {
                val builder = TextBuilders.newBuilderWith("Blocking: Whitelist or contact" +
                        "       numberPrefix = ")
                TextBuilders.appendFourVoid(builder, numberPrefix, ",     number = ", localIncomingNumber, ",      cleanNumber = ")
                TextBuilders.appendAndLogInfo(builder, stripCountryCode(localIncomingNumber), TAG)
                // A true result from checkWhitelist with the last argument true leads toward
                // blocking, since the number is treated as not whitelisted. The stripped number
                // passed in can be null when stripCountryCode finds no known code.
                if (whitelistDbHandler!!.checkWhitelist(ctx, numberPrefix, stripCountryCode(localIncomingNumber), true)) {
                    AdLog.log(TAG, "Blocking number not in whitelist, checking for contact")
                    var contactFound = false
                    var contact: Contact? = null
                    // The cleaned form of the number is looked up first. A NullPointerException
                    // here, such as from indexing a null result of TelephonyUtil.s, is swallowed
                    // so that the raw-number lookup below still runs.
                    try {
                        val cleanNumber = TelephonyUtil.s(ctx, localIncomingNumber)[0]
                        AdLog.log(TAG, "cleanNumber = $cleanNumber")
                        contact = ContactApi.b().c(ctx, cleanNumber)
                    } catch (e: NullPointerException) {
                    }
                    // A contact whose d is null or empty counts as not found, so the raw incoming
                    // number is tried as a second lookup.
                    if (contact?.d.isNullOrEmpty()) {
                        val fallbackContact: Contact? = ContactApi.b().c(ctx, localIncomingNumber)
                        contactFound = !fallbackContact?.d.isNullOrEmpty()
                    } else {
                        contactFound = true
                    }
                    if (!contactFound) {
                        AdLog.log(TAG, "Blocking number not whitelisted and not contact")
                        blockCall(ctx, blockMethodActive == "HangUp")
                    } else {
                        AdLog.log(TAG, "Not blocking contact")
                    }
                } else {
                    AdLog.log(TAG, "Not blocking as number is in whitelist")
                }
            } else if (blockAllButWhitelistActivated) {
                val builder = TextBuilders.newBuilderWith("Blocking: Whitelist" +
                        "     numberPrefix = ")
                TextBuilders.appendFourVoid(builder, numberPrefix, ",     number = ", localIncomingNumber, ",      cleanNumber = ")
                TextBuilders.appendAndLogInfo(builder, stripCountryCode(localIncomingNumber), TAG)

                //Blocking all but whitelist
                if (whitelistDbHandler!!.checkWhitelist(
                        ctx,
                        numberPrefix,
                        stripCountryCode(localIncomingNumber),
                        true
                    )
                ) {
                    AdLog.log(TAG, "Blocking number as not whitelisted")
                    blockCall(ctx, blockMethodActive == "HangUp")
                }
            } else {
                val builder = TextBuilders.newBuilderWith("Blocking: Blacklist with white activated" +
                        "    numberPrefix = ")
                TextBuilders.appendFourVoid(builder, numberPrefix, ",     number = ", localIncomingNumber, ",      cleanNumber = ")
                TextBuilders.appendAndLogInfo(builder, stripCountryCode(localIncomingNumber), TAG)
                //Blocking numbers blacklisted in the whitelist DB
                if (whitelistDbHandler!!.checkWhitelist(
                        ctx,
                        numberPrefix,
                        stripCountryCode(localIncomingNumber),
                        false
                    )
                ) {
                    AdLog.log(TAG, "Blocking number as blacklisted in whiteDb")
                    blockCall(ctx, blockMethodActive == "HangUp")
                }
            }
        } else {
            //Not using whitelist blocking, using normal blocked contacts DB
            val blockDbHandler =
                BlockDbHandler.d(ctx)
            TextBuilders.logConcatWithTag("checkForBlockedNumbers: number to block = ", localIncomingNumber, TAG)
            // Defaults to two empty strings so that an empty number, or a null result from
            // TelephonyUtil.s, still gives valid indexes. Index 0 is used as the number and index
            // 1 as its prefix, and the prefix is replaced by numberPrefix when it is empty.
            var numberToBlock = arrayOf("", "")
            if (!localIncomingNumber.isEmpty()) {
                val tempNumberToBlock: Array<String>? = TelephonyUtil.s(ctx, localIncomingNumber)
                numberToBlock = tempNumberToBlock ?: arrayOf("", "")
            }
            val incomingPhoneNumber = numberToBlock[0]
            var incomingPhoneNumberPrefix: String? = numberToBlock[1]
            if (numberToBlock[1].isEmpty()) {
                incomingPhoneNumberPrefix = numberPrefix
            }
            // Blocks when the database handler's e check returns true for this prefix and number
            // pair.
            if (blockDbHandler!!.e(incomingPhoneNumberPrefix, incomingPhoneNumber)) {
                AdLog.log(TAG, TextBuilders.newBuilderWithCapacity(16, "Blocking: Number based on DB entry" +
                        "       numberPrefix = ", incomingPhoneNumberPrefix, ",     number = ", incomingPhoneNumber)
                        .append(",      cleanNumber = ").append(stripCountryCode(localIncomingNumber)).toString())
                blockCall(ctx, blockMethodActive == "HangUp")
            }
        }
    }

    /**
     * Callers choose hang-up mode only when the configured method equals exactly "HangUp". In that
     * mode, blockCall sets a flag through configs c().g(true) and switches the callback to
     * blocking. In any other mode it calls s().OFM(true) and marks BlockMethodState as blocked.
     */
    private fun blockCall(ctx: Context, blockTypeHangup: Boolean) {
        AdLog.log(TAG, "Blocking" + ",     blockTypeHangup=" + blockTypeHangup)
        val bms = BlockMethodState.getInstance(ctx)
        if (blockTypeHangup) {
            CalldoradoApplication.g(ctx).d.c().g(true)
            TextBuilders.logBooleanWithTag("determineBlockMethod()" + "    test hangup = ", bms.getTestHangUp(), TAG)
            blockCallback.setBlocking(true)
        } else {
            CalldoradoApplication.g(ctx).s().OFM(true)
            bms.setCallBlocked(true)
        }
    }

    /**
     * The network country ISO is preferred. The configuration locale's country is used only when
     * the TelephonyManager or its ISO value is null; an empty ISO string is kept as it is. The
     * result is uppercased, then lowercased again for TelephonyUtil.g.
     */
    private fun loadNetworkPrefix(ctx: Context) {
        var countryCode: String? = null
        val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        countryCode = tm?.getNetworkCountryIso()?.uppercase(Locale.getDefault())
            ?: ctx.resources.configuration.locale.country.uppercase(Locale.getDefault())
        // US is used only when neither source gave a string.
        if (countryCode == null) {
            countryCode = "US"
        }
        numberPrefix = TelephonyUtil.g(countryCode.lowercase(Locale.getDefault()))
        TextBuilders.appendAndLogInfo(TextBuilders.newBuilderWith("numberPrefix = "), numberPrefix, TAG)
    }

    /**
     * Returns the bare prefix and its + and 00 forms, in that order, for the international rule;
     * prefix 45 gives 45, +45 and 0045.
     */
    private fun getOwnCountryPrefixes(): ArrayList<String?> {
        val list: ArrayList<String?> = ArrayList()
        list.add(numberPrefix)
        list.add("+" + numberPrefix)
        list.add("00" + numberPrefix)
        return list
    }

    /**
     * Numbers that start with +, 00 or ( have the first matching value of PhoneCountryCodeHolder.a
     * removed, in the map's iteration order. Any other number of two or more characters comes back
     * unchanged. Null is returned for input shorter than two characters, and when no code matches.
     * Example with 45 among the values: +4512345678 and 004512345678 both give 12345678.
     */
    private fun stripCountryCode(phone: String): String? {

        if (phone.length > 1) {
            if (phone[0] == '+' || phone.substring(0, 2) == "00" || phone[0] == '(') {

                val pCh: PhoneCountryCodeHolder = PhoneCountryCodeHolder()
                for ((_, value) in pCh.a) {
                    val temp = "" + value
                    if (phone[0] == '+' && phone.length > temp.length &&
                        phone.substring(1, 1 + temp.length) == temp
                    ) {
                        return phone.substring(1 + temp.length)
                    } else if (phone.substring(
                            0, 2
                        ) == "00" && phone.length > temp.length + 1 && phone.substring(
                            2, 2 + temp.length
                        ) == temp
                    ) {
                        return phone.substring(2 + temp.length)
                    } else if (phone[0] == '(' && phone.contains(")") && phone.length > phone.indexOf(
                            ')'
                        ) && phone.substring(0, phone.indexOf(')')).contains(temp)
                    ) {
                        // The parenthesised form only requires the code to appear somewhere before
                        // ')', and everything after it is kept; (45)12345678 gives 12345678.
                        return phone.substring(phone.indexOf(')') + 1)
                    }
                }
            } else {
                return phone
            }
        }
        TextBuilders.logConcatWithTag("getCleanPhoneNo()" + "   phone = ", phone, TAG)
        return null
    }
}
