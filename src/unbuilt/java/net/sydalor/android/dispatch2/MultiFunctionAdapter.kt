// Calls below reach library-internal declarations.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package net.sydalor.android.dispatch2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.text.`BasicSecureTextField_androidKt$DefaultContentResolverForSecureTextField$1$1`
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.gson.JsonElement
import com.elnefen.magnumapi.network.gson.ContentDeserializer
import com.elnefen.magnumapi.network.gson.FeedDeserializer
import com.elnefen.magnumapi.network.gson.GsonPostProcessingEnabler
import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import com.elnefen.magnumapi.network.model.type.UnitType
import com.torneren.android.app.utils.location.IZipQueryRepository
import com.torneren.android.feature_search_location.data.LocationMapper
import com.torneren.android.feature_search_location.data.SearchLocationApi
import com.torneren.android.feature_search_location.data.SearchLocationRemoteDataSource
import com.torneren.android.feature_search_location.data.SearchLocationRepository
import com.torneren.android.feature_search_location.domain.GetCurrentLocation
import com.torneren.android.feature_search_location.domain.GetRecentLocations
import com.torneren.android.feature_search_location.domain.GetSearchLocationList
import com.torneren.android.feature_search_location.domain.LocationService
import com.torneren.android.feature_search_location.domain.RecentLocationsProvider
import com.torneren.android.feature_search_location.domain.ZippyUrlProvider
import com.torneren.android.feature_search_location.presentation.SearchLocationViewModel
import com.welredor.android.common.room.converters.DateConverter
import com.welredor.android.identify.db.model.AliasEntity
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull
import net.sydalor.android.koin.DefinitionFactories
import net.sydalor.android.koin.KoinDefinitions2
import net.sydalor.android.searchlocation.SearchLocationBinding
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * A single function object whose behaviour is fixed by selector at construction, so callers can
 * pass one instance wherever a (Any?) -> Any? is expected. Each branch casts arg to the type it
 * needs, so an arg of the wrong type, or null where a non-null type is cast, makes invoke throw
 * instead of returning.
 */
class MultiFunctionAdapter(@JvmField val selector: Int) : (Any?) -> Any?{
    /**
     * Returns the chosen branch's value. Branches that only cause side effects return Unit, and
     * any selector outside 0–28 also yields Unit through the else branch.
     */
    override fun invoke(arg: Any?): Any?{
        return when(selector){
            // Selectors 0–13 all cast arg to JsonElement and forward it to a different static
            // method of ContentDeserializer, returning that method's result unchanged.
            0-> ContentDeserializer.n(arg as JsonElement)
            1-> ContentDeserializer.k(arg as JsonElement)
            2-> ContentDeserializer.a(arg as JsonElement)
            3-> ContentDeserializer.j(arg as JsonElement)
            4-> ContentDeserializer.m(arg as JsonElement)
            5-> ContentDeserializer.e(arg as JsonElement)
            6-> ContentDeserializer.h(arg as JsonElement)
            7-> ContentDeserializer.b(arg as JsonElement)
            8-> ContentDeserializer.d(arg as JsonElement)
            9-> ContentDeserializer.l(arg as JsonElement)
            10-> ContentDeserializer.c(arg as JsonElement)
            11-> ContentDeserializer.o(arg as JsonElement)
            12-> ContentDeserializer.f(arg as JsonElement)
            13-> ContentDeserializer.i(arg as JsonElement)
            // Selectors 14 and 15 follow the same cast-and-forward pattern, but with a UnitType
            // and an AlertsStandardItem argument.
            14-> FeedDeserializer.a(arg as UnitType)
            15-> GsonPostProcessingEnabler.a(arg as AlertsStandardItem)
            16->{
                val nodeInfo = arg as AccessibilityNodeInfoCompat
                // The role description makes accessibility services announce the node as "Button".
                // Removing collapse and expand keeps those actions out of the node's action list,
                // so they are not offered on it.
                nodeInfo.setRoleDescription("Button")
                nodeInfo.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_COLLAPSE)
                nodeInfo.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_EXPAND)
                Unit
            }
            17->{
                val module = arg as Module
                // Factory kind means the container builds a fresh instance on every lookup instead
                // of caching one. The same kind value is shared by all twelve definitions below.
                val kind = Kind.Factory
                // Each definition is placed in the root scope, uses a null qualifier and lists no
                // secondary types, so it is looked up by its class alone. The creation lambda
                // comes from a KoinDefinitions2 or SearchLocationBinding instance chosen by the
                // integer it is built with.
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        SearchLocationApi::class, null, KoinDefinitions2(28), kind, emptyList()), module))
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        SearchLocationRemoteDataSource::class, null, SearchLocationBinding(1), kind, emptyList()), module))
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        SearchLocationRepository::class, null, SearchLocationBinding(2), kind, emptyList()), module))
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        LocationMapper::class, null, SearchLocationBinding(3), kind, emptyList()), module))
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        LocationService::class, null, SearchLocationBinding(4), kind, emptyList()), module))
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        ZippyUrlProvider::class, null, SearchLocationBinding(5), kind, emptyList()), module))
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        IZipQueryRepository::class, null, SearchLocationBinding(6), kind, emptyList()), module))
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        RecentLocationsProvider::class, null, KoinDefinitions2(25), kind, emptyList()), module))
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        GetRecentLocations::class, null, KoinDefinitions2(26), kind, emptyList()), module))
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        GetCurrentLocation::class, null, KoinDefinitions2(27), kind, emptyList()), module))
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        GetSearchLocationList::class, null, KoinDefinitions2(29), kind, emptyList()), module))
                KoinDefinition(module, DefinitionFactories.createFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        SearchLocationViewModel::class, null, SearchLocationBinding(0), kind, emptyList()), module))
                // The KoinDefinition wrappers are not kept, and the branch returns Unit once all
                // twelve search-location types have been defined on the module.
                Unit
            }
            18->{
                // Reads every row of the aliases table into a list of AliasEntity. An empty table
                // gives an empty list.
                with((arg as SQLiteConnection).prepare("SELECT * FROM aliases")) {
                    val _result: MutableList<AliasEntity> = mutableListOf()
                    try{
                        // Column positions are looked up by name once, before any row is read. The
                        // mapping therefore does not depend on column order, and a missing column
                        // throws before stepping starts.
                        val _columnIndexOfTag: Int = getColumnIndexOrThrow(this, "tag")
                        val _columnIndexOfName: Int = getColumnIndexOrThrow(this, "name")
                        val _columnIndexOfPriority: Int = getColumnIndexOrThrow(this, "priority")
                        val _columnIndexOfExpiry: Int = getColumnIndexOrThrow(this, "expiry")
                        // step() moves to the next row and returns false after the last one, which
                        // ends the loop.
                        while (step()) {
                            val _item: AliasEntity
                            val _tmpTag: String?
                            if (isNull(_columnIndexOfTag)) {
                                _tmpTag = null
                            } else {
                                _tmpTag = getText(_columnIndexOfTag)
                            }
                            val _tmpName: String?
                            if (isNull(_columnIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = getText(_columnIndexOfName)
                            }
                            val _tmpPriority: Int?
                            if (isNull(_columnIndexOfPriority)) {
                                _tmpPriority = null
                            } else {
                                // The stored integer is read as a Long and narrowed with toInt(),
                                // which keeps only the low 32 bits; for example, 4294967297
                                // becomes 1.
                                _tmpPriority = getLong(_columnIndexOfPriority).toInt()
                            }
                            val _tmpExpiry: Date?
                            _tmpExpiry = DateConverter.fromTimestamp(if (isNull(_columnIndexOfExpiry)) null else getLong(_columnIndexOfExpiry))
                            _item = AliasEntity(_tmpTag,_tmpName,_tmpPriority,_tmpExpiry)
                            _result.add(_item)
                        }
                    } finally{
                        // finally closes the prepared statement even when a column lookup or a
                        // read throws, so the statement is not left open on failure.
                        close()
                    }
                    _result
                }
            }
            19->{
                @Suppress("UNCHECKED_CAST")
                val kClass = arg as KClass<Any>
                // Looks for a serializer for the class. If none is found, an interface falls back
                // to a PolymorphicSerializer, and any other class yields null.
                val serializer: KSerializer<Any>? = kClass.serializerOrNull()
                if (serializer == null) {
                    if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
                } else {
                    serializer
                }
            }
            20->{
                @Suppress("UNCHECKED_CAST")
                val kClass = arg as KClass<Any>
                // Resolves the serializer the same way as selector 19, using the elvis operator.
                val serializer: KSerializer<Any>? = kClass.serializerOrNull()
                        ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
                // Wraps the serializer so it also accepts null values. If no serializer was found,
                // the safe call keeps the result null.
                serializer?.nullable
            }
            21->{
                // Casts arg to Bitmap and returns the result of the forwarded call.
                com.velsarix.android.providers.a_2.a(arg as Bitmap)
            }
            22->{
                (arg as SemanticsPropertyReceiver).contentType = ContentType.Password
                Unit
            }
            23->{
                // Takes the ContentResolver from the given Context and returns it wrapped in the
                // secure-text-field resolver object from Compose foundation.
                `BasicSecureTextField_androidKt$DefaultContentResolverForSecureTextField$1$1`((arg as Context).getContentResolver())
            }
            24->{
                // Selectors 24–27 ignore arg and return Unit.
                Unit
            }
            25->{
                Unit
            }
            26->{
                Unit
            }
            27->{
                Unit
            }
            28->{
                // Returns arg cast to Long, boxed, so the value comes back unchanged. Any other
                // type makes the cast throw.
                arg as Long
            }
            else->{
                Unit
            }
        }
    }
}
