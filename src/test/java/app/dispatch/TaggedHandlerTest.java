/*
 * Exercises the modes of TaggedHandler, each picked by what the handler is built from. A Galois
 * field gives Reed-Solomon encoding and a TransportStreamReader gives program-table parsing. The
 * ints 5 and 26 give a Base64 text stream and rule maps, and a Handler gives posting. The
 * remaining constructors wrap events, load trackers and an interstitial presenter. Each test
 * builds its own handler and inspects it through public fields such as primary, secondary and
 * payloadReaders, so the tests share no state. Robolectric supplies the main looper and
 * Base64OutputStream.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64OutputStream;

import core.AdShowException;
import core.AdapterBridge;
import core.AdapterWrapper;
import core.ByteReader;
import core.Flags;
import core.InterstitialSession;
import core.LoadTracker;
import core.PendingDelivery;
import core.ResultCallback;
import core.SectionAssembler;
import core.TransportStreamReader;
import reedsolomon.GaloisField;
import rules.ContextValue;
import rules.NumberValue;
import rules.RuleFunction;
import state.EvalContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaggedHandlerTest {
    /**
     * Returns only the check symbols. The data is copied into an array with ec extra zero slots,
     * encode fills those trailing slots in place, and the copy from data.length on is returned.
     * For 16 data symbols and ec 10 the array has 26 entries, and entries 16 to 25 come back.
     */
    private static int[] encode(GaloisField field, int[] data, int ec) {
        int[] all = Arrays.copyOf(data, data.length + ec);
        new TaggedHandler(field).encode(all, ec);
        return Arrays.copyOfRange(all, data.length, all.length);
    }

    @Test
    public void encodeGivesReedSolomonCodewords() {
        // The third argument is the generator base: 0 here and 1 for the second field below.
        GaloisField qr = new GaloisField(0x11D, 256, 0);
        // QR 1-M "HELLO WORLD"
        assertArrayEquals(new int[]{196, 35, 39, 119, 235, 215, 231, 226, 93, 23}, encode(qr,
                new int[]{32, 91, 11, 120, 209, 114, 220, 77, 67, 64, 236, 17, 236, 17, 236, 17}, 10));
        // Data Matrix "123456" (generator base 1)
        assertArrayEquals(new int[]{114, 25, 5, 88, 102}, encode(new GaloisField(0x12D, 256, 1), new int[]{142, 164, 186}, 5));
        // Both a zero count of check symbols and a count equal to the array length, which leaves
        // no data symbols, must be rejected with IllegalArgumentException; fail() catches an
        // encode that returns normally.
        for (int ec : new int[]{0, 4}) {
            try {
                new TaggedHandler(qr).encode(new int[4], ec);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void parseAddsOneReaderPerNewProgramAndDropsPidZero() {
        TransportStreamReader ts = new TransportStreamReader();
        SectionAssembler existing = new SectionAssembler(null);
        // The same assembler sits under PID 0 and 0x101. After parse, PID 0 is gone and 0x101
        // keeps that very instance rather than a fresh one. Only 0x100 is added, and one program
        // table is left pending.
        ts.payloadReaders.put(0, existing);
        ts.payloadReaders.put(0x101, existing);
        byte[] pat = {0, (byte) 0xB0, 20, 0, 1, (byte) 0xC1, 0, 0,
                0, 0, (byte) 0xE0, 0x10, 0, 1, (byte) 0xE1, 0, 0, 2, (byte) 0xE1, 1};
        new TaggedHandler(ts).parse(new ByteReader(pat, pat.length));
        assertEquals(new HashSet<>(Arrays.asList(0x100, 0x101)), ts.payloadReaders.keySet());
        assertSame(existing, ts.payloadReaders.get(0x101));
        assertEquals(1, ts.pendingProgramTables);

        // A TS payload (pointer field, PAT with CRC, stuffing) through the section assembler; a bad CRC drops it.
        for (int corrupt = 0; corrupt < 2; corrupt++) {
            TransportStreamReader stream = new TransportStreamReader();
            // corrupt is added to one CRC byte, so the first pass carries the checksum as built
            // and the second a changed one.
            byte[] payload = {0, 0, (byte) 0xB0, 0x0D, 0, 1, (byte) 0xC1, 0, 0, 0, 1, (byte) 0xF0, 0,
                    0x2A, (byte) 0xB1, 0x04, (byte) (0xB2 + corrupt), (byte) 0xFF, (byte) 0xFF};
            // Here the handler is reached only through the assembler, so with the bad CRC no
            // payload reader is added at all.
            new SectionAssembler(new TaggedHandler(stream)).consume(new ByteReader(payload, payload.length), true);
            // Copying the key set into a list compares it with exactly one expected PID, or with
            // none.
            assertEquals(corrupt == 0 ? Arrays.asList(0x1000) : Arrays.asList(), new ArrayList<>(stream.payloadReaders.keySet()));
        }
    }

    @Test
    public void textKindsBase64AndSplit() throws Exception {
        // The int constructor with 5 makes secondary a Base64OutputStream, and toString yields the
        // encoded text. The expected "-_8=" has '-' and '_' where standard Base64 uses '+' and
        // '/', so this kind writes the URL-safe alphabet and keeps the '=' padding.
        TaggedHandler base64 = new TaggedHandler(5);
        ((Base64OutputStream) base64.secondary).write(new byte[]{(byte) 0xFB, (byte) 0xFF});
        assertEquals("-_8=", base64.toString());
        List<String> pieces = new ArrayList<>();
        // split keeps empty fields, both between adjacent commas and after a trailing comma, so
        // "a,,b," gives four pieces; the result is read through forEach.
        TaggedHandler.create(c -> c == ',').split("a,,b,").forEach(pieces::add);
        assertEquals(Arrays.asList("a", "", "b", ""), pieces);
    }

    /**
     * Builds a rule that always writes key into the params of the ContextValue in its first
     * argument. It then returns a NumberValue of result, or the argument itself when result is
     * NaN. The NaN marker needs Double.isNaN because NaN never equals itself.
     */
    private static RuleFunction rule(String key, double result) {
        return (env, args) -> {
            ((ContextValue) args.get(0)).context.state.params.put(key, 1);
            return Double.isNaN(result) ? args.get(0) : new NumberValue(result);
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void applyRulesRollsBackRulesEndingInTwoOrMinusOne() {
        // The int constructor with 26 makes primary and secondary TreeMaps of rules keyed by
        // integer.
        TaggedHandler rules = new TaggedHandler(26);
        ((TreeMap<Integer, RuleFunction>) rules.primary).put(1, rule("two", 2));
        ((TreeMap<Integer, RuleFunction>) rules.primary).put(2, rule("zero", 0));
        ((TreeMap<Integer, RuleFunction>) rules.primary).put(3, rule("notANumber", Double.NaN));
        ((TreeMap<Integer, RuleFunction>) rules.secondary).put(1, rule("late", 2));
        EvalContext context = new EvalContext();
        rules.applyRules(null, context);
        // Only the primary rule returning 0 keeps its write. The writes of the primary rules
        // returning 2 and returning a non-number are gone. The secondary rule returning 2 keeps
        // its write.
        assertEquals(new HashSet<>(Arrays.asList("zero", "late")), context.state.params.keySet());
    }

    @Test
    public void postDeliversOnTheHandlersThread() {
        List<PendingDelivery> got = new ArrayList<>();
        PendingDelivery delivery = new PendingDelivery() {
        };
        // post queues the delivery on the Handler rather than calling the consumer at once, as the
        // empty list before idle() shows.
        new TaggedHandler(new Handler(Looper.getMainLooper()), got::add).post(delivery);
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(delivery), got);
    }

    @Test
    public void delegatingKindsCallWhatTheyAreHanded() throws Exception {
        List<Object> calls = new ArrayList<>();
        Bundle params = new Bundle();
        // deliverEvent calls the given function with the fixed origin "am", the stored name and
        // the same Bundle instance, leaving three entries in calls.
        new TaggedHandler("open", params).deliverEvent((origin, name, b) -> calls.addAll(Arrays.asList(origin, name, b)));
        assertEquals(Arrays.asList("am", "open", params), calls);

        LoadTracker tracker = new LoadTracker();
        // By the time the wrapped callback runs, the tracker is already done. The callback
        // therefore records true at index 3, after the three event entries.
        new TaggedHandler(tracker, new ResultCallback() {
            public void onSuccess(Object result) {
                calls.add(tracker.done);
            }

            public void onError(Throwable t) {
            }
        }).onSuccess(null);
        assertEquals(true, calls.get(3));

        AdapterBridge bridge = new AdapterBridge(new AdapterBridge.Delegate() {
            public void showInterstitial() {
                throw new IllegalStateException("old");
            }

            public void showInterstitialWithContext(wrapper.ValueHolder<android.content.Context> context) {
                calls.add(context.value);
            }
        });
        InterstitialSession session = new InterstitialSession();
        // At the flag's version the context path is taken. Passing true sets the bridge's
        // immersive flag and calls showInterstitialWithContext, whose holder carries a null
        // context, recorded at index 4.
        session.config.version = Flags.interstitialContextVersion.value;
        TaggedHandler presenter = new TaggedHandler(session, new AdapterWrapper(bridge));
        presenter.showInterstitial(true, null, null);
        assertTrue(bridge.immersive);
        assertNull(calls.get(4));
        // One version below the flag, the older showInterstitial is called. Its
        // IllegalStateException comes back as the cause of an AdShowException.
        session.config.version--;
        try {
            presenter.showInterstitial(false, null, null);
            fail();
        } catch (AdShowException e) {
            assertEquals("old", e.getCause().getMessage());
        }
    }
}
