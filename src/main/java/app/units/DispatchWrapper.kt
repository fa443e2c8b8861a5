/*
 * Holds two untyped slots, primary and secondary, whose meaning depends on the role an instance
 * was built for: an HTTP call with its response callback, a package name with Resources, a source
 * loader with its fetch request, a unit router with a parent formatter, an executor with a
 * response type, or a goal row. Each method casts the slots to the types its role needs, so
 * calling it on an instance built for another role can fail at the cast. For measure formatting,
 * the locale constructor builds the ordered converter list once, and formatNumber scans it for
 * every number.
 */
package app.units

import app.rounding.FractionRounding
import app.rounding.Rounding

import app.sink.TableSink

import app.model.FetchRequest

import app.locale.LocaleUtil
import app.locale.MeasureValue
import app.locale.ResourceBundles
import app.locale.UnitDescriptor

import app.shared.RawResponse
import app.shared.UnitRouter

import android.content.Context
import android.content.res.Resources

import java.lang.reflect.Type
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.Executor

import app.rates.RateTable

import app.bundle.BundleData
import app.bundle.FormatException

import app.http.CallbackExecutorCall
import app.http.Failures
import app.http.HttpCall
import app.http.ParsedResponse
import app.http.ResponseAdapter
import app.http.ResponseCallback

import app.loader.SourceLoader

import app.numbers.DecimalValue
import app.numbers.FormatProps
import app.numbers.FormatStep

import app.conversion.CategoryLookup
import app.conversion.ComplexConverter
import app.conversion.ConverterPreference
import app.conversion.PreferenceTable
import app.conversion.UnitConverter
import app.conversion.UnitParser
import app.conversion.UnitPreference

import app.solver.GoalRow
import app.solver.GoalVariable

import v4.Checks

import com.bumptech.glide.load.data.DataFetcher

// One class serving several roles; [kind] tells which role this instance plays.
class DispatchWrapper : ResponseAdapter, FormatStep, DataFetcher.DataCallback<Any?> {
    /**
     * Set to 1, 3, 4 or 5 by the dedicated constructors, or passed to the general one; only
     * toString reads it, and only the value 5 changes its output.
     */
    val kind: Int
    val primary: Any?
    var secondary: Any? = null
    /**
     * Only this constructor can build the roles that have no dedicated one, such as response
     * delivery through process and the load callbacks.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }
    /**
     * The call in primary goes to the callback in secondary; anything the callback throws is first
     * passed to Failures.throwIfFatal and otherwise printed and swallowed, so it does not
     * propagate to the caller.
     */
    fun notifyError(error: Throwable) {
        try {
            (secondary as ResponseCallback).onFailure(primary as HttpCall?, error)
        } catch (failure: Throwable) {
            Failures.throwIfFatal(failure)
            failure.printStackTrace()
        }
    }
    /**
     * Looks the name up as a string resource in the package held in primary; getIdentifier returns
     * 0 when no such resource exists, which becomes null rather than a failing getString call.
     */
    fun findStringResource(name: String): String? {
        val packageName = primary as String?
        val resources = secondary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        return if (identifier == 0) {
            null
        } else resources.getString(identifier)
    }
    /**
     * The failure is forwarded only while the loader is still working on this exact request object
     * (identity compare), so a failure from a superseded fetch is dropped.
     */
    override fun onLoadFailed(e: Exception) {
        val loader = primary as SourceLoader
        val loadData = secondary as FetchRequest?
        val current = loader.loadingData
        if (current != null && current === loadData) {
            val fetcher = current.fetcher
            loader.callback.onFetchFailed(loader.originalKey, e, fetcher, fetcher.dataSource)
        }
    }
    /**
     * Applies the same identity guard as onLoadFailed; non-null data from a source the disk cache
     * strategy accepts is parked in dataToCache and the loader rescheduled, while null data or a
     * non-cacheable source is delivered at once with the source and original keys.
     */
    override fun onDataReady(data: Any?) {
        val loader = primary as SourceLoader
        val loadData = secondary as FetchRequest?
        val current = loader.loadingData
        if (current != null && current === loadData) {
            val strategy = loader.helper.diskCacheStrategy
            if (data != null && strategy.isDataCacheable(current.fetcher.dataSource)) {
                loader.dataToCache = data
                loader.callback.reschedule(2)
            } else {
                val fetcher = current.fetcher
                loader.callback.onFetchReady(current.sourceKey, data, fetcher, fetcher.dataSource, loader.originalKey)
            }
        }
    }
    /**
     * A parse failure is routed to notifyError and the success callback is skipped; an exception
     * from onResponse is only printed, so one response never reaches both callbacks.
     */
    fun process(response: RawResponse) {
        val call = primary as HttpCall?
        val parsed: ParsedResponse
        try {
            parsed = call!!.parseResponse(response)
        } catch (failure: Throwable) {
            Failures.throwIfFatal(failure)
            notifyError(failure)
            return
        }
        try {
            (secondary as ResponseCallback).onResponse(call, parsed)
        } catch (failure: Throwable) {
            Failures.throwIfFatal(failure)
            failure.printStackTrace()
        }
    }
    override fun responseType(): Type? {
        return (secondary as Type?)
    }
    /**
     * Runs the parent formatter in secondary first, then converts the exact value into the unit
     * picked from the router's converters and writes the converted number back into quantity.
     */
    override fun formatNumber(quantity: DecimalValue): FormatProps {
        val props = (secondary as FormatProps).formatNumber(quantity)
        if (quantity.approximate) {
            quantity.makeExact()
        }
        val value = quantity.toBigDecimal()
        val router = primary as UnitRouter
        var preference: ConverterPreference? = null
        var rounding: Rounding? = if (props == null) {
            null
        } else {
            props.rounding
        }
        // Take the first converter whose converted magnitude reaches its limit.
        val iterator = router.converters.iterator()
        // If no converter reaches its limit, preference is left at the last one, which acts as the
        // fallback; with an empty list it stays null and the later !! throws.
        while (iterator.hasNext()) {
            val candidate = iterator.next() as ConverterPreference
            preference = candidate
            // The absolute value is compared, so -5 and 5 select the same unit.
            val magnitude = value.abs()
            // Only the first unit converter is used for the test; for example, a magnitude
            // converting to 12 against a limit of 10 selects this converter when 12 × TOLERANCE ≥
            // 10.
            if ((candidate.converter.unitConverters[0] as UnitConverter).convert(magnitude)
                    .multiply(ComplexConverter.TOLERANCE).compareTo(candidate.limit) >= 0) {
                break
            }
        }
        // Only a fraction rounding from the parent is replaced, and the replacement keeps the
        // parent's math context and rounding mode.
        if (rounding is FractionRounding) {
            val previous: Rounding = rounding
            // The 20-character prefix "precision-increment/" is stripped, so
            // "precision-increment/0.5" yields an increment of 0.5; any other form, or an
            // increment that is zero or negative, is rejected.
            if (preference!!.precision.length > 0) {
                val skeleton = preference.precision
                if (!skeleton.startsWith("precision-increment/")) {
                    throw FormatException("precisionSkeleton is only precision-increment")
                }
                val increment = BigDecimal(skeleton.substring(20))
                if (increment.compareTo(BigDecimal.ZERO) <= 0) {
                    throw IllegalArgumentException("Rounding increment must be positive and non-null")
                }
                rounding = Rounding.increment(increment).copy()
                rounding.mathContext = previous.mathContext
                rounding.roundingMode = previous.roundingMode
            } else {
                val fraction = Rounding.fraction(0, 0)
                rounding = Rounding.fractionWithDigits(fraction, 1, 2, 1, true).copy()
                rounding.mathContext = previous.mathContext
                rounding.roundingMode = previous.roundingMode
            }
        }
        if (props != null) {
            props.rounding = rounding
        }
        // The signed value, not the magnitude, is converted; measureIndex picks the measure whose
        // number, which must be a BigDecimal, replaces the quantity's value.
        val result = preference!!.converter.convert(value, rounding)
        props!!.outputUnit = preference.outputUnit.build()
        props.measures = result.measures
        props.measureIndex = result.index
        quantity.setValue((props.measures[props.measureIndex] as MeasureValue).number as BigDecimal)
        return props
    }
    /**
     * With an executor, the call is wrapped in CallbackExecutorCall; with a null executor, it is
     * returned unchanged.
     */
    override fun adapt(call: HttpCall): Any {
        val executor = primary as Executor?
        return if (executor != null) {
            CallbackExecutorCall(executor, call)
        } else call
    }
    /**
     * For kind 5, prints exactly nine strengthVector entries, so the vector needs at least nine;
     * the GoalRow constructor leaves secondary null, which prints "[ ] null" unless a GoalVariable
     * is assigned later.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> {
                val variable = secondary as GoalVariable?
                var result = "[ "
                if (variable != null) {
                    for (index in 0 until 9) {
                        result = result + (secondary as GoalVariable).strengthVector[index] + " "
                    }
                }
                result + "] " + (secondary as GoalVariable?)
            }
            else -> super.toString()
        }
    }
    /**
     * Checks.notNull runs before context.resources is read; the package name resolved from the
     * fixed resource id becomes the lookup package for findStringResource.
     */
    constructor(context: Context) {
        kind = 3
        Checks.notNull(context)
        val resources = context.resources
        this.secondary = resources
        this.primary = resources.getResourcePackageName(2132017383)
    }
    /**
     * Parses the input unit, loads the unit preference data into a preference table, chooses the
     * preferences for the unit's category, locale and usage, and builds one converter per
     * preference; parent is kept in secondary for formatNumber.
     */
    constructor(locale: LocaleUtil, unit: UnitDescriptor, usage: String, parent: FormatProps?) {
        kind = 4
        this.secondary = parent
        val inputUnit = UnitParser.parse(unit.identifier())
        val router = UnitRouter()
        router.outputUnits = ArrayList()
        router.converters = ArrayList()
        val categoryLookup = CategoryLookup()
        categoryLookup.rates = RateTable(19)
        val preferenceTable = PreferenceTable()
        preferenceTable.preferences = HashMap()
        val bundle = ResourceBundles.load("com/ibm/icu/impl/data/icudt73b", "units") as BundleData
        val sink = TableSink(3)
        sink.table = HashMap()
        val preferenceMap = sink.table
        bundle.readAll("unitPreferenceData", sink)
        preferenceTable.preferences = preferenceMap
        val category = categoryLookup.getCategory(inputUnit)
        val unitPreferences: Array<UnitPreference>? = run selection@{
            // For temperatures, a "mu" keyword that parses to a unit of the same category
            // overrides the table. For example, "fahrenhe" becomes the single preference
            // "fahrenheit" with null limit and precision, while a keyword that fails to parse
            // simply falls through.
            if ("temperature" == category) {
                var muKeyword = locale.getKeyword("mu")
                if ("fahrenhe" == muKeyword) {
                    muKeyword = "fahrenheit"
                }
                val muCategory: String? = if (muKeyword != null) {
                    try {
                        categoryLookup.getCategory(UnitParser.parse(muKeyword))
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                if (muCategory != null && category == muCategory) {
                    return@selection arrayOf(UnitPreference(muKeyword, null, null))
                }
            }
            // The region starts as the country of the locale's likely subtags, and a "measure"
            // keyword found in measureRegions replaces it.
            var region: String? = locale.withLikelySubtags().country
            val measure = locale.getKeyword("measure")
            val regionsByMeasure = PreferenceTable.measureRegions
            val matched: Boolean
            if (regionsByMeasure.containsKey(measure)) {
                region = regionsByMeasure[measure] as String?
                matched = true
            } else {
                matched = false
            }
            // Otherwise, an "rg" keyword of at least 3 characters sets the region: "default" stays
            // as is, a leading digit keeps 3 characters ("001zzzz" gives "001"), and anything else
            // keeps 2 characters uppercased ("gbzzzz" gives "GB").
            if (!matched) {
                val rg = locale.getKeyword("rg")
                if (rg != null && rg.length >= 3) {
                    region = if (rg == "default") {
                        rg
                    } else if (rg[0].isDigit()) {
                        rg.substring(0, 3)
                    } else {
                        rg.substring(0, 2).uppercase(Locale.ROOT)
                    }
                }
            }
            // Builds the usage fallbacks from longest to shortest: "a-b-c" yields "a-b-c", "a-b",
            // "a", then "default", which is added only if it is not already the usage.
            val usages = ArrayList<String>()
            usages.add(usage)
            for (index in usage.length - 1 downTo 0) {
                if (usage[index] == '-') {
                    usages.add(usage.substring(0, index))
                }
            }
            if (usage != "default") {
                usages.add("default")
            }
            val candidates = usages.toTypedArray()
            var found: Array<UnitPreference>? = null
            // The first usage whose "category++usage" key exists and yields a non-null array for
            // the region, or for the "001" entry, wins; if none matches, unitPreferences is null
            // and the !! below throws.
            for (candidate in candidates) {
                val key = category + "++" + candidate
                val table = preferenceTable.preferences
                found = if (table.containsKey(key)) {
                    val regionMap = table[key] as HashMap<String?, Array<UnitPreference>?>
                    if (regionMap.containsKey(region)) {
                        regionMap[region]
                    } else {
                        regionMap["001"]
                    }
                } else {
                    null
                }
                if (found != null) {
                    break
                }
            }
            found
        }
        // Output units and converters are appended in preference order at matching indices, and
        // formatNumber scans them in that order.
        for (index in unitPreferences!!.indices) {
            val unitPreference = unitPreferences[index]
            val outputUnit = UnitParser.parse(unitPreference.unit)
            val precision = unitPreference.precision
            if (!precision.isEmpty() && !precision.startsWith("precision-increment")) {
                throw AssertionError("Only `precision-increment` is allowed")
            }
            router.outputUnits.add(outputUnit.build())
            router.converters.add(ConverterPreference(inputUnit, outputUnit, unitPreference.limit, precision, categoryLookup.rates))
        }
        this.primary = router
    }
    /**
     * Leaves secondary null.
     */
    constructor(row: GoalRow) {
        kind = 5
        this.primary = row
    }
    /**
     * Serves adapt, which reads the executor, and responseType, which reads the type.
     */
    constructor(responseType: Type?, executor: Executor?) {
        kind = 1
        this.secondary = responseType
        this.primary = executor
    }
}
