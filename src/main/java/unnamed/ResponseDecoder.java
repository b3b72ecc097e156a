/*
 * Rebuilds a Gson from the argument list that Gson's own constructor takes, applying each setting
 * through GsonBuilder, and offers only serialization to JSON. Settings passed as false or null
 * leave the builder's defaults in place.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * A Gson built from the full list of its settings, in Gson's own order.
 */
public class ResponseDecoder {
    private final Gson gson;

    public ResponseDecoder(Excluder excluder, FieldNamingPolicy namingStrategy, Map<Type, InstanceCreator<?>> instanceCreators,
                           boolean serializeNulls, boolean complexMapKeySerialization, boolean generateNonExecutableJson,
                           boolean htmlSafe, boolean prettyPrinting, boolean lenient, boolean serializeSpecialFloatingPointValues,
                           LongSerializationPolicy longSerializationPolicy, String datePattern, int dateStyle, int timeStyle,
                           List<TypeAdapterFactory> builderFactories, List<TypeAdapterFactory> builderHierarchyFactories,
                           List<TypeAdapterFactory> factoriesToBeAdded) {
        GsonBuilder builder = new GsonBuilder()
                .setFieldNamingPolicy(namingStrategy)
                .setLongSerializationPolicy(longSerializationPolicy);
        // Each instance creator is registered as a type adapter for its type, so Gson calls it
        // whenever it needs a new instance of that type.
        for (Map.Entry<Type, InstanceCreator<?>> entry : instanceCreators.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        if (serializeNulls) builder.serializeNulls();
        if (complexMapKeySerialization) builder.enableComplexMapKeySerialization();
        if (generateNonExecutableJson) builder.generateNonExecutableJson();
        // htmlSafe works in reverse here: true keeps Gson's default escaping of characters such as
        // < and >, and only false turns that escaping off.
        if (!htmlSafe) builder.disableHtmlEscaping();
        if (prettyPrinting) builder.setPrettyPrinting();
        if (lenient) builder.setLenient();
        if (serializeSpecialFloatingPointValues) builder.serializeSpecialFloatingPointValues();
        // A non-null pattern wins over the styles; without one, the two DateFormat style ints are
        // used instead.
        if (datePattern != null) {
            builder.setDateFormat(datePattern);
        } else {
            builder.setDateFormat(dateStyle, timeStyle);
        }
        // The builder's own two lists only describe how factoriesToBeAdded was put together.
        for (TypeAdapterFactory factory : factoriesToBeAdded) {
            builder.registerTypeAdapterFactory(factory);
        }
        // create builds the Gson from the builder's state at this point, so every setting above
        // must already be applied.
        gson = builder.create();
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
