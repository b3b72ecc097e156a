/*
 * Plain JUnit tests for helpers of the package: a list accessor that works on a field through a
 * raw offset, a schema cache, a reflective boolean check task, provider-built factories, and small
 * runnables that pass work on to holders and dispatchers. Holder supplies the field, whose offset
 * each test instance reads once, and Proto is a minimal list whose mutable flag the accessor reads
 * and clears.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LibraryFragmentsTest {

    /** A message object with one list field. */
    static class Holder {
        /**
         * The only field the accessor reaches, through offset.
         */
        List<Object> list;
    }

    /** A proto list that can be frozen and copied. */
    static class Proto extends ProtoListState<Object> implements ProtoList, MutableProtoList<Object> {
        /**
         * Plain storage behind Proto; the mutable flag comes from ProtoListState.
         */
        final ArrayList<Object> items = new ArrayList<>();
        Proto(Object... e) { items.addAll(Arrays.asList(e)); }
        public Object get(int i) { return items.get(i); }
        public int size() { return items.size(); }
        public void add(int i, Object e) { items.add(i, e); }
        /**
         * Ignores capacity and copies the items into a new, separate Proto.
         */
        public Proto mutableCopyWithCapacity(int capacity) { return new Proto(items.toArray()); }
    }

    final ListFieldAccessor2 accessor = new ListFieldAccessor2(null);
    final long offset;

    public LibraryFragmentsTest() throws Exception {
        // The accessor never sees Holder's type, only this offset.
        offset = UnsafeAccessor.UNSAFE.objectFieldOffset(Holder.class.getDeclaredField("list"));
    }

    Holder holding(List<Object> list) {
        Holder h = new Holder();
        h.list = list;
        return h;
    }

    /**
     * The check task finds these three by name on LibraryFragmentsTest: isLong is true above 3
     * characters, fails throws, and nothing returns null.
     */
    public static Boolean isLong(String s) { return s.length() > 3; }
    public static Boolean fails(String s) { throw new IllegalStateException(s); }
    public static Boolean nothing(String s) { return null; }

    @Test
    public void getListStoresAWritableList() {
        List<Object> empty = Collections.emptyList();
        Holder h = holding(empty);
        // The empty immutable list is replaced by a new writable list, written into the field; the
        // original stays empty.
        List<Object> got = accessor.getList(h, offset);
        got.add("x");
        assertSame(got, h.list);
        assertTrue(empty.isEmpty());
        // an empty one of the ImmutableList family becomes its writable member
        h = holding(new LazyList<>(new ArrayList<>()));
        // The replacement for an empty LazyList is an ArrayProtoList.
        assertTrue(accessor.getList(h, offset) instanceof ArrayProtoList);

        List<Object> frozen = Collections.unmodifiableList(new ArrayList<>(Arrays.asList("a", "b")));
        h = holding(frozen);
        // A non-empty unmodifiable list is copied with its items, and only the copy gains "c".
        accessor.getList(h, offset).add("c");
        assertEquals(Arrays.asList("a", "b", "c"), h.list);
        assertEquals(2, frozen.size());

        h = holding(new LazyList<>(Arrays.asList("a")));
        accessor.getList(h, offset).add("b");
        // A non-empty LazyList is copied into an ArrayProtoList that keeps "a" before the added
        // "b".
        assertTrue(h.list instanceof ArrayProtoList);
        assertEquals(Arrays.asList("a", "b"), h.list);

        Proto proto = new Proto("a");
        h = holding(proto);
        // A mutable Proto is returned as it is.
        assertSame(proto, accessor.getList(h, offset));
        proto.mutable = false;
        // Once frozen, it is replaced by its mutableCopyWithCapacity copy, which is stored back
        // into the field.
        List<Object> copy = accessor.getList(h, offset);
        assertNotSame(proto, copy);
        assertSame(copy, h.list);
        assertEquals(Arrays.asList("a"), copy);
    }

    @Test
    public void makeListImmutableAndMergeLists() {
        Holder h = holding(new ArrayList<>(Arrays.asList("a")));
        // Wraps the ArrayList so that add throws; a second call leaves the same frozen object in
        // place.
        accessor.makeListImmutable(h, offset);
        assertThrows(UnsupportedOperationException.class, () -> h.list.add("b"));
        List<Object> frozen = h.list;
        accessor.makeListImmutable(h, offset);
        assertSame(frozen, h.list);

        ArrayProtoList<Object> lazy = new ArrayProtoList<>(1);
        Holder l = holding(lazy);
        // An ArrayProtoList is swapped for a LazyList.
        accessor.makeListImmutable(l, offset);
        assertTrue(l.list instanceof LazyList);

        Proto proto = new Proto("a");
        Holder p = holding(proto);
        // A Proto stays in place, and only its mutable flag is cleared.
        accessor.makeListImmutable(p, offset);
        assertSame(proto, p.list);
        assertFalse(proto.mutable);

        Holder target = holding(new ArrayList<>());
        Holder source = holding(new ArrayList<>(Arrays.asList("s")));
        // An empty target takes the source list object itself, not a copy.
        accessor.mergeLists(target, source, offset);
        assertSame(source.list, target.list);

        Holder full = holding(new ArrayList<>(Arrays.asList("t")));
        // A non-empty target appends the source items, and the source is left unchanged.
        accessor.mergeLists(full, source, offset);
        assertEquals(Arrays.asList("t", "s"), full.list);
        assertEquals(Arrays.asList("s"), source.list);
    }

    @Test
    public void schemaRegistryKeepsOneSchemaPerClass() {
        SchemaRegistry registry = new SchemaRegistry();
        // Schemas are cached per registry; getSchema with an object uses its class, so "message"
        // returns the String schema.
        Schema<String> schema = registry.getSchema(String.class);
        assertSame(String.class, schema.messageType);
        assertSame(schema, registry.getSchema("message"));
        assertNotSame(schema, registry.getSchema(Integer.class));
        // A second registry builds its own schema.
        assertNotSame(schema, new SchemaRegistry().getSchema(String.class));
        // A null class fails with the message "messageType".
        NullPointerException e = assertThrows(NullPointerException.class, () -> registry.getSchema((Class<?>) null));
        assertEquals("messageType", e.getMessage());
    }

    /**
     * Builds a task that calls the named method with the input stored under id "in"; any other id
     * gets null.
     */
    BooleanCheckTask check(String method, String input) {
        return new BooleanCheckTask(new CheckRequest() {
            public Class<?> getCheckClass() { return LibraryFragmentsTest.class; }
            public CheckInput getInput(String id) { return id.equals("in") ? new CheckInput(input) : null; }
        }, "in", method, CodeInfo.Encoding.PLAIN, 0);
    }

    @Test
    public void booleanCheckTaskSetsTheCheckAnswer() throws Exception {
        // "long one" has 8 characters, so 8 > 3 gives TRUE; "no" has 2, which gives FALSE.
        BooleanCheckTask task = check("isLong", "long one");
        task.evaluate();
        assertEquals(CheckStatus.ENUM_TRUE, task.status.get());
        task = check("isLong", "no");
        task.evaluate();
        assertEquals(CheckStatus.ENUM_FALSE, task.status.get());
        BooleanCheckTask failing = check("fails", "x");
        // The thrown exception reaches the caller wrapped, and status is still set to FAILURE.
        assertThrows(java.lang.reflect.InvocationTargetException.class, failing::evaluate);
        assertEquals(CheckStatus.ENUM_FAILURE, failing.status.get());
        BooleanCheckTask empty = check("nothing", "x");
        // A null result makes evaluate throw NullPointerException, again leaving FAILURE.
        assertThrows(NullPointerException.class, empty::evaluate);
        assertEquals(CheckStatus.ENUM_FAILURE, empty.status.get());
    }

    @Test
    public void factoriesBuildFromTheirProviders() {
        GatewayService g = new GatewayService(); SettingsService s = new SettingsService();
        AnalyticsService a = new AnalyticsService(); StorageService st = new StorageService();
        NetworkService n = new NetworkService(); CacheService c = new CacheService();
        SessionService se = new SessionService(); AuthService au = new AuthService();
        ConfigService co = new ConfigService(); TaskService t = new TaskService();
        // Providers are given in the same order as the fields checked below.
        BundleFactory bundle = new BundleFactory(() -> g, () -> s, () -> a, () -> st, () -> n,
                () -> c, () -> se, () -> au, () -> co, () -> t);
        AppServices services = (AppServices) bundle.get();
        assertArrayEquals(new Object[]{g, s, a, st, n, c, se, au, co, t}, new Object[]{services.gateway,
                services.settings, services.analytics, services.storage, services.network, services.cache,
                services.session, services.auth, services.config, services.task});
        // Each get builds a new AppServices.
        assertNotSame(services, bundle.get());

        ContextHolder ch = new ContextHolder() {};
        ExecutorHolder eh = new ExecutorHolder() {};
        AdapterHolder<Object, AdListener> ah = new AdapterHolder<Object, AdListener>() {};
        ListenerHolder<Object, Object, AdListener> lh = new ListenerHolder<Object, Object, AdListener>() {};
        AdapterBridge<?, ?, ?> bridge = (AdapterBridge<?, ?, ?>)
                new ProviderFactory<Object, Object, AdListener>(() -> ch, () -> eh, () -> ah, () -> lh).get();
        assertArrayEquals(new Object[]{ch, eh, ah, lh}, new Object[]{bridge.contextHolder,
                bridge.executorHolder, bridge.adapterHolder, bridge.listenerHolder});

        ProvidedValue v = new ProvidedValue();
        assertSame(v, new ScopedProvider(null, () -> v).get());
        // A provider that returns null makes get throw, with the message checked below.
        NullPointerException e = assertThrows(NullPointerException.class, new ScopedProvider(null, () -> null)::get);
        assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
    }

    @Test
    public void taskRunnerStartsOnTheHoldersExecutor() {
        List<Runnable> queued = new ArrayList<>();
        int[] starts = {0};
        // The holder's executor only queues, so run hands start over without calling it.
        new TaskRunner(new TaskHolder(queued::add) {
            public void start() { starts[0]++; }
        }).run();
        assertEquals(0, starts[0]);
        // start runs only when the queued runnable runs.
        queued.get(0).run();
        assertEquals(1, starts[0]);
    }

    @Test
    public void serviceStarterAndEventTaskReachTheDispatcher() {
        List<Object> seen = new ArrayList<>();
        // The runnable passed to the dispatcher is what ServiceStarter reaches; dispatch records
        // each ErrorInfo it gets.
        EventDispatcher dispatcher = new EventDispatcher(() -> seen.add("start")) {
            public void dispatch(ErrorInfo info) { seen.add(info); }
        };
        EventHandler handler = new EventHandler(dispatcher) {};
        new ServiceStarter(handler).run();
        ErrorInfo info = new ErrorInfo();
        new EventTask(new EventHolder(handler) {}, info).run();
        // Start comes first, then the event, in the order the two tasks ran.
        assertEquals(Arrays.asList("start", info), seen);
    }

    @Test
    public void payloadSenderSendsAHandlerTiedToItself() {
        List<ResponseHandler> sent = new ArrayList<>();
        PayloadSender sender = new PayloadSender(sent::add);
        // Each request sends a new ResponseHandler tied to this sender; payload stays null while
        // nothing answers.
        sender.requestData();
        sender.requestData();
        assertSame(sender, sent.get(0).sender);
        assertNotSame(sent.get(0), sent.get(1));
        assertNull(sender.payload);
    }

    @Test
    public void statusCountersBindsTwelveHandlersToItself() {
        StatusCounters counters = new StatusCounters();
        String[] order = ("First Second Third Fourth Fifth Sixth Seventh Eighth Ninth Tenth Eleventh Twelfth").split(" ");
        assertEquals(12, counters.handlers.length);
        for (int i = 0; i < 12; i++) {
            // Handler i's class name begins with the ordinal word for i + 1, and each handler
            // refers back to these counters.
            assertEquals(order[i] + "CounterHandler", counters.handlers[i].getClass().getSimpleName());
            assertSame(counters, counters.handlers[i].counters);
        }
    }
}
