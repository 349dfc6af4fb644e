/*
 * Packs many unrelated callbacks into one class. Each constructor fixes kind and fills primary and
 * secondary with objects of its own types, and most methods cast those fields back to the types
 * their kind expects, so calling a method meant for another kind can fail with a
 * ClassCastException or do nothing. Besides forwarding playback, mediation, analytics and
 * native-ad events, kind 28 is a Reed-Solomon encoder that caches generator polynomials in
 * secondary, kind 1 registers section readers for the entries of a transport-stream program table,
 * kind 26 runs two ordered rule maps, and kind 5 collects Base64 output until toString. For kind
 * 15, the session-tracker calls re-read a flag on every call to choose between two trackers.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64OutputStream;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.c3_2;
import com.google.android.gms.internal.ads.f7_2;
import com.google.android.gms.internal.ads.k7_2;
import com.google.android.gms.internal.ads.l2_2;
import com.google.android.gms.internal.ads.v6_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import core.AdDisplayListener;
import core.AdShowException;
import core.AdapterBridge;
import core.AdapterException;
import core.AdapterWrapper;
import core.AnalyticsReceiver;
import core.BitReader;
import core.ByteReader;
import core.CharFilter;
import core.CharPredicate;
import core.CharSplitStrategy;
import core.ClickHandler;
import core.ClientSingletons;
import core.ContextInfoSource;
import core.DefaultInfoSourceFactory;
import core.Descriptor;
import core.EventSink;
import core.EventTarget;
import core.Flag;
import core.Flags;
import core.InfoSource;
import core.InfoSourceFactory;
import core.InterstitialPresenter;
import core.InterstitialSession;
import core.ListenerEvent;
import core.ListenerHolder;
import core.LoadTracker;
import core.LoadedAd;
import core.MediaLoadEvent;
import core.MediationAdListener;
import core.MediationAdapterHolder;
import core.MediationCallback;
import core.NativeAdController;
import core.NativeJsBridge;
import core.Notifier;
import core.PendingDelivery;
import core.PeriodInfo;
import core.PingBuilder;
import core.PingSender;
import core.PlaybackEvent;
import core.PlaybackEventTime;
import core.PlaybackListener;
import core.ReadOnlyIterator;
import core.RemoteTextSource;
import core.RequestConfig;
import core.ResponseConfig;
import core.ResponseMetadata;
import core.ResultCallback;
import core.SectionAssembler;
import core.SectionPayloadConsumer;
import core.SessionTracker;
import core.SourceInfo;
import core.SplitIterable;
import core.SplitStrategy;
import core.TrackEvent;
import core.TrackingCallback;
import core.TransportStreamReader;

import errors.AdFailure;
import interpreter.Environment;
import media.ChunkInfo;
import numbers.NumberConversions;
import reedsolomon.GaloisField;
import reedsolomon.GaloisPolynomial;
import rules.ContextValue;
import rules.EvalState;
import rules.MeasurementListener;
import rules.NumberValue;
import rules.RuleFunction;
import rules.Value;
import state.EvalContext;
import wrapper.ValueHolder;
import wrapper.WrappedObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Multi-purpose callback whose behaviour is selected by {@code kind}.
 */
public final class TaggedHandler implements SectionPayloadConsumer, com.google.android.gms.ads.mediation.b_2, ClickHandler, ResultCallback, ListenerEvent, EventSink, SessionTracker, InterstitialPresenter, TrackingCallback, Notifier, InfoSourceFactory {
    /**
     * Meaning depends on kind, e.g. the Handler for kind 4, the listener for kinds 7 and 27, the
     * GaloisField for kind 28 and the output buffer for kind 5.
     */
    public Object primary;
    /**
     * Second per-kind slot, e.g. the TransportStreamReader for kind 1, the generator cache list
     * for kind 28 and the Base64 stream for kind 5; toString clears both slots for kind 5.
     */
    public Object secondary;
    /**
     * Set once by each constructor; methods that serve several kinds branch on it, while methods
     * that serve a single kind don't check it.
     */
    public final int kind;

    /**
     * Kind 4: post wraps each delivery in a DeliveryTask that runs on this Handler's thread; a
     * null handler is rejected here, and the target is kept in secondary.
     */
    public TaggedHandler(Handler handler, EventTarget target) {
        kind = 4;
        Objects.requireNonNull(handler);
        primary = handler;
        secondary = target;
    }

    /**
     * Kind 10: the string becomes the fixed string argument of the ping sent on both success and
     * error.
     */
    public TaggedHandler(l2_2 owner, String value) {
        kind = 10;
        secondary = owner;
        primary = value;
    }

    public TaggedHandler(AppMeasurementDynamiteService service, MeasurementListener listener) {
        kind = 27;
        secondary = service;
        primary = listener;
    }

    public TaggedHandler(PlaybackEventTime eventTime, TrackEvent event) {
        kind = 21;
        primary = eventTime;
        secondary = event;
    }

    public TaggedHandler(String name, Descriptor descriptor) {
        kind = 2;
        primary = name;
        secondary = descriptor;
    }

    /**
     * Kind 1: the BitReader wraps a 4-byte buffer that parse refills with one table entry at a
     * time.
     */
    public TaggedHandler(TransportStreamReader reader) {
        kind = 1;
        secondary = reader;
        primary = new BitReader(new byte[4], 4, 2);
    }

    /**
     * Kind 6: the text is read once here; a RemoteException leaves primary null, and toString then
     * returns null.
     */
    public TaggedHandler(RemoteTextSource source) {
        kind = 6;
        secondary = source;
        String s = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            s = source.getText();
        } catch (RemoteException e1) {
            final TaggedHandler ignored = AdLog.defaultHandler;
        }
        primary = s;
    }

    /**
     * Kind 15: first is used when the preferPrimaryTracker flag is true and second otherwise; see
     * selectHandler.
     */
    public TaggedHandler(SessionTracker first, SessionTracker second) {
        kind = 15;
        primary = first;
        secondary = second;
    }

    public TaggedHandler(ListenerHolder holder, com.google.android.gms.internal.ads.n0_2 event) {
        kind = 17;
        primary = holder;
        secondary = event;
    }

    /**
     * Only kinds 3, 5 and 26 get special fields; any other value, such as 19, gets a
     * ConcurrentHashMap and an AtomicInteger counter starting at 0.
     */
    public TaggedHandler(int kind) {
        this.kind = kind;
        if (kind != 3) {
            if (kind != 5) {
                if (kind != 26) {
                    primary = new ConcurrentHashMap<>();
                    secondary = new AtomicInteger(0);
                    return;
                }
                primary = new TreeMap<>();
                secondary = new TreeMap<>();
                return;
            }
            // Bytes written to the Base64 stream are collected and returned by toString().
            primary = new ByteArrayOutputStream(4096);
            // The Base64 stream writes into the buffer held in primary, so closing the stream
            // first pushes its last encoded bytes into that buffer.
            secondary = new Base64OutputStream((ByteArrayOutputStream) primary, 10);
            return;
        }
        primary = k7_2.x;
        ReadOnlyIterator<Object> emptyIterator = v6_2.s;
        secondary = f7_2.v;
    }

    public TaggedHandler(ResponseConfig response, ResponseMetadata metadata) {
        kind = 14;
        primary = response;
        secondary = metadata;
    }

    /**
     * Kind 18: the split strategy does the work, and primary holds a CharFilter constant for it.
     */
    public TaggedHandler(SplitStrategy strategy) {
        kind = 18;
        secondary = strategy;
        primary = CharFilter.NONE;
    }

    public TaggedHandler(PlaybackEventTime eventTime, MediaLoadEvent event) {
        kind = 22;
        primary = eventTime;
        secondary = event;
    }

    public TaggedHandler(PlaybackEventTime eventTime, Exception error) {
        kind = 23;
        primary = eventTime;
        secondary = error;
    }

    public TaggedHandler(PlaybackEventTime eventTime, String value) {
        kind = 24;
        primary = eventTime;
        secondary = value;
    }

    /**
     * Kind 9: deliverEvent logs this name and bundle.
     */
    public TaggedHandler(String name, Bundle params) {
        kind = 9;
        primary = name;
        secondary = params;
    }

    /**
     * Kind 28: the cache holds generator polynomials by degree, starting with the constant
     * polynomial 1 at index 0, and buildGenerator extends it.
     */
    public TaggedHandler(GaloisField field) {
        kind = 28;
        primary = field;
        List list = new ArrayList<>();
        secondary = list;
        list.add(new GaloisPolynomial(field, new int[]{1}));
    }

    /**
     * Returns the generator of the given degree, which is the product of (x + exp[base + i]) for i
     * from 0 to degree-1. Missing degrees are built in order from the last cached one and
     * appended, so the list index always equals the degree and later calls reuse them. Example:
     * with only [1] cached, buildGenerator(2) multiplies by {1, exp[base]} to get degree 1, then
     * by {1, exp[base+1]} to get degree 2. The degree must not be negative.
     */
    public final GaloisPolynomial buildGenerator(final int degree) {
        if (degree >= ((List) secondary).size()) {
            GaloisPolynomial last = (GaloisPolynomial) ((List) secondary).get(((List) secondary).size() - 1);
            for (int size = ((List) secondary).size(); size <= degree; ++size) {
                final GaloisField field = (GaloisField) primary;
                final int index = size - 1 + field.generatorBase;
                // Coefficients are stored highest degree first, so {1, e} is x + e.
                final GaloisPolynomial factor = new GaloisPolynomial(field, new int[] { 1, field.expTable[index] });
                if (!last.field.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                if (!last.isZero() && !factor.isZero()) {
                    final int[] left = last.coefficients;
                    final int leftLength = left.length;
                    final int[] right = factor.coefficients;
                    final int rightLength = right.length;
                    // Schoolbook product: a polynomial of degree m times one of degree n gives
                    // m+n+1 coefficients, and each sum is accumulated with XOR, which serves as
                    // addition here.
                    final int[] product = new int[leftLength + rightLength - 1];
                    for (int j = 0; j < leftLength; ++j) {
                        final int coefficient = left[j];
                        for (int k = 0; k < rightLength; ++k) {
                            final int position = j + k;
                            product[position] ^= last.field.multiply(coefficient, right[k]);
                        }
                    }
                    final GaloisField lastField = last.field;
                    last = new GaloisPolynomial(lastField, product);
                } else {
                    // If either factor is zero, the product is the field's zero polynomial.
                    last = last.field.zero;
                }
                ((List) secondary).add(last);
            }
        }
        return (GaloisPolynomial) ((List) secondary).get(degree);
    }

    /**
     * Kind 4 only; the delivery runs later on the Handler's thread, not the caller's.
     */
    public final void post(final PendingDelivery delivery) {
        ((Handler) primary).post(new DeliveryTask(this, delivery));
    }

    // Replaces the trailing ecBytes entries of data with Reed-Solomon error correction codewords.
    public final void encode(final int[] data, final int ecBytes) {
        // Data holds the message followed by room for the check symbols, and there must be at
        // least one of each, otherwise an IllegalArgumentException is thrown.
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        // Example: data of length 10 with ecBytes 4 leaves dataBytes 6, while length 4 with
        // ecBytes 4 gives 0 and is rejected.
        final int dataBytes = data.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        final GaloisPolynomial generator = this.buildGenerator(ecBytes);
        final int[] array = new int[dataBytes];
        System.arraycopy(data, 0, array, 0, dataBytes);
        // Multiplying the message by x^ecBytes leaves ecBytes low-order zero coefficients, so the
        // remainder after dividing by the generator fits in the check positions.
        final GaloisPolynomial shifted = new GaloisPolynomial((GaloisField) primary, array).multiplyByMonomial(ecBytes, 1);
        if (shifted.field.equals(generator.field)) {
            if (!generator.isZero()) {
                GaloisPolynomial quotient = shifted.field.zero;
                final int leadCoefficient = generator.getCoefficient(generator.getDegree());
                final GaloisField field = shifted.field;
                if (leadCoefficient == 0) {
                    throw new ArithmeticException();
                }
                // The inverse of the generator's leading coefficient is taken from the log and exp
                // tables, so each division step can multiply by it instead of dividing.
                final int leadInverse = field.expTable[field.size - field.logTable[leadCoefficient] - 1];
                GaloisPolynomial remainder = shifted;
                // Long division: each pass scales the generator by x^degreeDiff times the ratio of
                // the leading coefficients and subtracts it, which lowers the remainder's degree
                // until it is below the generator's.
                while (remainder.getDegree() >= generator.getDegree() && !remainder.isZero()) {
                    final int degreeDiff = remainder.getDegree() - generator.getDegree();
                    final int scale = shifted.field.multiply(remainder.getCoefficient(remainder.getDegree()), leadInverse);
                    final GaloisPolynomial term = generator.multiplyByMonomial(degreeDiff, scale);
                    final GaloisField termField = shifted.field;
                    if (degreeDiff < 0) {
                        throw new IllegalArgumentException();
                    }
                    GaloisPolynomial monomial;
                    if (scale == 0) {
                        monomial = termField.zero;
                    }
                    else {
                        final int[] array2 = new int[degreeDiff + 1];
                        array2[0] = scale;
                        monomial = new GaloisPolynomial(termField, array2);
                    }
                    quotient = quotient.addOrSubtract(monomial);
                    remainder = remainder.addOrSubtract(term);
                }
                // Index 1 selects the remainder.
                final int[] coefficients = new GaloisPolynomial[] { quotient, remainder }[1].coefficients;
                // A remainder shorter than ecBytes is right-aligned after zero padding: with
                // ecBytes 4 and 3 remainder coefficients, data[dataBytes] becomes 0 and the three
                // coefficients follow it.
                final int padding = ecBytes - coefficients.length;
                for (int i = 0; i < padding; ++i) {
                    data[dataBytes + i] = 0;
                }
                System.arraycopy(coefficients, 0, data, dataBytes + padding, coefficients.length);
                return;
            }
            throw new IllegalArgumentException("Divide by 0");
        }
        else {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
    }

    /**
     * Kinds 20 and 21 forward their stored time and event to a PlaybackListener; every other kind
     * ignores the call.
     */
    @Override
    public final void handleEvent(Object listener) {
        switch (this.kind) {
            case 20: {
                PlaybackEventTime eventTime = (PlaybackEventTime) this.primary;
                PlaybackEvent event = (PlaybackEvent) this.secondary;
                ((PlaybackListener) listener).onPlaybackEvent(eventTime, event);
                return;
            }
            case 21: {
                PlaybackEventTime eventTime = (PlaybackEventTime) this.primary;
                TrackEvent event = (TrackEvent) this.secondary;
                ((PlaybackListener) listener).onTrackEvent(eventTime, event);
                int trackType = event.trackType;
                return;
            }
            default:
                return;
        }
    }

    /**
     * Kind 17: passes the stored event to the holder's listener, which is read at call time.
     */
    @Override
    public final void notifyListener() {
        ((ListenerHolder) primary).listener.onEvent((com.google.android.gms.internal.ads.n0_2) this.secondary);
    }

    /**
     * Calls the rule with the argument as a one-element list; a NumberValue result is converted to
     * int, and any other result gives -1, which applyRules treats like 2.
     */
    public static final int evaluateRule(final Environment environment, final RuleFunction function, final Value argument) {
        final Value result = function.apply(environment, Collections.singletonList(argument));
        int n;
        if (result instanceof NumberValue) {
            n = NumberConversions.toInt(result.asNumber());
        }
        else {
            n = -1;
        }
        return n;
    }

    /**
     * Kind 10 sends a ping carrying the result as its value, and kind 11 marks the tracker done
     * before forwarding the loaded ad. Any other kind casts the result and passes it the response
     * config and metadata that kind 14 stores.
     */
    @Override
    public final void onSuccess(final Object result) {
        switch (this.kind) {
            case 10: {
                final String value = (String) result;
                final l2_2 owner = (l2_2) secondary;
                final PingSender sender = owner.y;
                final PingBuilder builder = owner.x;
                final RequestConfig request = owner.v;
                final ResponseConfig response = owner.w;
                sender.send(builder.build(request, response, false, (String) primary, value, response.trackingData));
                return;
            }
            case 11: {
                final LoadedAd ad = (LoadedAd) result;
                LoadTracker.markDone((LoadTracker) secondary);
                ((ResultCallback) primary).onSuccess(ad);
                return;
            }
            default:
                ((com.google.android.gms.internal.ads.d2_2) result).Y0((ResponseConfig) primary, (ResponseMetadata) secondary);
                return;
        }
    }

    /**
     * Kind 5 closes both streams and returns the buffered Base64 text, or an empty string if
     * closing the buffer fails; kind 6 returns the stored text, and other kinds use
     * Object.toString.
     */
    @Override
    public final String toString() {
        final int kind = this.kind;
        if (kind != 5) {
            if (kind != 6) {
                return super.toString();
            }
            return (String)primary;
        }
        else {
            try {
                ((Base64OutputStream)secondary).close();
            }
            catch (IOException ex2) {
                final TaggedHandler ignored = AdLog.defaultHandler;
            }
            String s;
            try {
                ((ByteArrayOutputStream)primary).close();
                s = ((ByteArrayOutputStream)primary).toString();
            }
            catch (IOException ex) {
                final TaggedHandler ignored = AdLog.defaultHandler;
                s = "";
            }
            finally {
                // Clearing both fields in finally means the collected text can be taken only once
                // and nothing more can be written.
                primary = null;
                secondary = null;
            }
            return s;
        }
    }

    /**
     * Kind 7 logs the adapter class with the code, message and domain, then reports the failure to
     * the listener three ways in order; a RemoteException is swallowed and skips the calls after
     * it. Other kinds pass the failure details to the MediationCallback held in primary.
     */
    @Override
    public final void f(final AdFailure failure) {
        switch (this.kind) {
            default:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((MediationCallback)primary).reportError(failure.toDetails());
                }
                catch (RemoteException ex) {
                    final TaggedHandler ignored = AdLog.defaultHandler;
                }
                break;
            case 7:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    final String canonicalName = ((MediationAdapterHolder)secondary).adapter.getClass().getCanonicalName();
                    final int code = failure.code;
                    final String message = failure.message;
                    final String domain = failure.domain;
                    final StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 85 + String.valueOf(message).length() + String.valueOf(domain).length());
                    sb.append(canonicalName);
                    sb.append("failed to load mediation ad: ErrorCode = ");
                    sb.append(code);
                    sb.append(". ErrorMessage = ");
                    sb.append(message);
                    sb.append(". ErrorDomain = ");
                    sb.append(domain);
                    AdLog.error(sb.toString());
                    ((MediationAdListener)primary).onAdFailedWithError(failure.toDetails());
                    ((MediationAdListener)primary).onAdFailedWithMessage(failure.code, failure.message);
                    ((MediationAdListener)primary).onAdFailed(failure.code);
                }
                catch (RemoteException ex2) {
                    final TaggedHandler ignored = AdLog.defaultHandler;
                }
                break;
        }
    }

    /**
     * Kind 10 sends the same ping as onSuccess but with a null value; kind 11 marks the tracker
     * done and forwards the error; other kinds ignore the call.
     */
    @Override
    public final void onError(final Throwable t) {
        final int kind = this.kind;
        if (kind != 10) {
            if (kind != 11) {
                return;
            }
            LoadTracker.markDone((LoadTracker) secondary);
            ((ResultCallback)primary).onError(t);
        }
        else {
            final l2_2 owner = (l2_2)secondary;
            final PingSender sender = owner.y;
            final PingBuilder builder = owner.x;
            final RequestConfig request = owner.v;
            final ResponseConfig response = owner.w;
            sender.send(builder.build(request, response, false, (String)primary, null, response.trackingData));
        }
    }

    /**
     * Kind 1: reads one program table section and registers a section reader for each new PID it
     * lists.
     */
    @Override
    public final void parse(final ByteReader section) {
        // Only table id 0 is handled, and only when the top bit of the next byte is set; any other
        // section is ignored.
        if (section.readUnsignedByte() != 0) {
            return;
        }
        if ((section.readUnsignedByte() & 0x80) == 0x0) {
            return;
        }
        // After the six remaining header bytes, each 4 bytes form one entry, and a partial tail is
        // dropped by the integer division.
        section.skipBytes(6);
        final int n = section.bytesLeft() / 4;
        for (int i = 0; i < n; ++i) {
            // Each entry holds a 16-bit program number, 3 skipped bits and a 13-bit PID; program
            // number 0 has no PID to register.
            section.readInto((BitReader)primary, 4);
            final int programNumber = ((BitReader)primary).readBits(16);
            ((BitReader)primary).skipBits(3);
            if (programNumber == 0) {
                ((BitReader)primary).skipBits(13);
            }
            else {
                final int pid = ((BitReader)primary).readBits(13);
                // A PID already in the map keeps its reader, so duplicate entries don't raise
                // pendingProgramTables twice.
                if (((TransportStreamReader)secondary).payloadReaders.get(pid) == null) {
                    final TransportStreamReader reader = (TransportStreamReader)secondary;
                    reader.payloadReaders.put(pid, new SectionAssembler(new com.google.android.gms.internal.ads.j_2(reader, pid)));
                    ++((TransportStreamReader)secondary).pendingProgramTables;
                }
            }
        }
        ((TransportStreamReader)secondary).payloadReaders.remove(0);
    }

    /**
     * Kind 12: passes the touch on without a view.
     */
    @Override
    public final void forwardTouch(final MotionEvent motionEvent) {
        ((NativeAdController)primary).onTouch(null, motionEvent);
    }

    /**
     * Kind 25: each call wraps a fresh InfoSource from the default factory together with the
     * stored context.
     */
    @Override
    public final InfoSource createInfo() {
        return new ContextInfoSource((Context)primary, ((DefaultInfoSourceFactory)(InfoSourceFactory)secondary).createInfo());
    }

    // The call is always forwarded with an empty third argument and the "javascript" type.
    @Override
    public final WrappedObject startSession(final String s, final WebView webView, final String s2, final String s3, final String s4, final com.google.android.gms.internal.ads.d1_2 d1_2, final com.google.android.gms.internal.ads.c1_2 c1_2, final String s5) {
        return selectHandler().startSession(s, webView, "", "javascript", s4, d1_2, c1_2, s5);
    }

    /**
     * Kind 26: rules from the first map run in ascending key order, each of them able to roll
     * back; then all rules of the second map run without rollback, and their results are ignored.
     * Example: with keys 1 and 5, rule 1 returns 0 and keeps its changes, while rule 5 returns a
     * string, gets -1, and the state reverts to its value after rule 1.
     */
    public final void applyRules(final Environment environment, final EvalContext context) {
        final ContextValue contextValue = new ContextValue(context);
        for (Integer key : (Set<Integer>) ((TreeMap) primary).keySet()) {
            // The clone is taken before each rule, so a rollback undoes only the changes of that
            // one rule.
            final EvalState saved = ((EvalState) context.state).clone();
            final int result = evaluateRule(environment, (RuleFunction) ((TreeMap) primary).get(key), contextValue);
            if (result != 2 && result != -1) {
                continue;
            }
            // Rules that end with 2 or -1 leave the state as it was before them.
            context.state = saved;
        }
        for (Integer key : (Set<Integer>) ((TreeMap) secondary).keySet()) {
            evaluateRule(environment, (RuleFunction) ((TreeMap) secondary).get(key), contextValue);
        }
    }

    @Override
    public final void startTracking(final WrappedObject wrapped) {
        selectHandler().startTracking(wrapped);
    }

    /**
     * Kind 7: f logs failures and notifies this listener.
     */
    public TaggedHandler(MediationAdapterHolder holder, MediationAdListener listener) {
        kind = 7;
        secondary = holder;
        primary = listener;
    }

    public TaggedHandler(NativeAdController controller, ViewGroup viewGroup) {
        kind = 12;
        primary = controller;
        secondary = viewGroup;
    }

    /**
     * Kind 25: keeps the application context rather than the given one, and creates the default
     * factory once.
     */
    public TaggedHandler(Context context) {
        kind = 25;
        DefaultInfoSourceFactory factory = new DefaultInfoSourceFactory();
        primary = context.getApplicationContext();
        secondary = factory;
    }

    /**
     * Kind 8: f reports failures to the callback, and the listener is kept in secondary.
     */
    public TaggedHandler(MediationCallback callback, MediationAdListener listener) {
        kind = 8;
        primary = callback;
        secondary = listener;
    }

    /**
     * Kind 13: params supplies the "id" that sendValidatorLoaded echoes back.
     */
    public TaggedHandler(NativeJsBridge bridge, Map params) {
        kind = 13;
        secondary = bridge;
        primary = params;
    }

    /**
     * Kind 11: the tracker is marked done before the callback sees either outcome.
     */
    public TaggedHandler(LoadTracker tracker, ResultCallback callback) {
        kind = 11;
        secondary = tracker;
        primary = callback;
    }

    public TaggedHandler(PlaybackEventTime eventTime, PlaybackEvent event) {
        kind = 20;
        primary = eventTime;
        secondary = event;
    }

    /**
     * Kind 16: showInterstitial uses the session's config version to choose how the adapter shows
     * the ad.
     */
    public TaggedHandler(InterstitialSession session, AdapterWrapper wrapper) {
        kind = 16;
        primary = session;
        secondary = wrapper;
    }

    /**
     * Builds a kind 18 splitter around a CharSplitStrategy for the predicate.
     */
    public static TaggedHandler create(CharPredicate predicate) {
        return new TaggedHandler(new CharSplitStrategy(predicate));
    }

    /**
     * A null sequence is rejected here, before any iterator is made.
     */
    public final Iterable<String> split(CharSequence sequence) {
        Objects.requireNonNull(sequence);
        return new SplitIterable(this, sequence);
    }

    /**
     * Each iterator comes from the strategy, which is given this handler and the sequence.
     */
    public final Iterator<String> splitIterator(CharSequence sequence) {
        return ((SplitStrategy) secondary).iterator(this, sequence);
    }

    /**
     * Kind 9: logs the stored name and bundle to the receiver under a fixed origin string.
     */
    @Override
    public final void deliverEvent(AnalyticsReceiver receiver) {
        receiver.logEvent("am", (String) primary, (Bundle) secondary);
    }

    /**
     * The same substitution as in startSession: s1 and s2 are replaced by an empty string and
     * "javascript".
     */
    @Override
    public final WrappedObject startSessionWithOptions(String s, WebView webView, String s1, String s2, String s3, String s4, com.google.android.gms.internal.ads.d1_2 d1_2, com.google.android.gms.internal.ads.c1_2 c1_2, String s5) {
        return selectHandler().startSessionWithOptions(s, webView, "", "javascript", s3, s4, d1_2, c1_2, s5);
    }

    @Override
    public final boolean isEnabled(Context context) {
        return selectHandler().isEnabled(context);
    }

    @Override
    public final JSONObject getSignalJson() {
        return ((NativeAdController)primary).buildSignalJson();
    }

    @Override
    public final JSONObject getRequestJson() {
        return ((NativeAdController)primary).buildRequestJson();
    }

    /**
     * Kind 12: clicks the stored view group at most once, when any key in the static key list has
     * an entry in the controller's asset view map; nothing happens if the map is null. An entry
     * counts even if its WeakReference has been cleared.
     */
    @Override
    public final void dispatchClick() {
        NativeAdController controller = (NativeAdController)primary;
        v6_2<String> keys = c3_2.E;
        final Map<String, WeakReference<View>> views = controller.getAssetViews();
        if (views != null)
        {
            int count = ((f7_2) keys).u;
            for (int i = 0; i < count; i++)
            {
                if (views.get((String) ((f7_2) keys).get(i)) != null)
                {
                    ((NativeAdController)primary).onClick((ViewGroup)secondary);
                    break;
                }
            }
        }
    }

    @Override
    public final void registerView(WrappedObject wrapped, View view) {
        selectHandler().registerView(wrapped, view);
    }

    @Override
    public final void registerOverlayView(WrappedObject wrapped, View view) {
        selectHandler().registerOverlayView(wrapped, view);
    }

    @Override
    public final String getVersion(Context context) {
        return selectHandler().getVersion(context);
    }

    /**
     * The flag is read on every call, so calls within one session can reach different trackers if
     * the flag changes between them.
     */
    public final SessionTracker selectHandler()
    {
        final Flag flag = Flags.preferPrimaryTracker;
        if (((Boolean) ClientSingletons.instance.flagReader.get(flag)).booleanValue())
        {
            return (SessionTracker)primary;
        }
        return (SessionTracker)secondary;
    }

    /**
     * Kind 13: tells the native JS side that the validator HTML loaded, tagging the message with
     * the id from params.
     */
    @Override
    public final void sendValidatorLoaded(boolean loaded) {
        NativeJsBridge bridge = (NativeJsBridge)secondary;
        Map params = (Map)primary;
        Objects.requireNonNull(bridge);
        HashMap hashMap = new HashMap<>();
        hashMap.put("messageType", "validatorHtmlLoaded");
        hashMap.put("id", (String) params.get("id"));
        bridge.messenger.send("sendMessageToNativeJs", hashMap);
    }

    /**
     * Kind 16: sets immersive mode, then calls the adapter's show method with or without a wrapped
     * context, depending on whether the config version is below the flag's threshold. Example:
     * version 3 with threshold 5 uses the call without a context. Any Throwable from either show
     * call becomes an AdShowException carrying the original cause.
     */
    @Override
    public final void showInterstitial(boolean immersive, Context context, AdDisplayListener listener) throws AdShowException {
        InterstitialSession session = (InterstitialSession)primary;
        AdapterWrapper wrapper = (AdapterWrapper)secondary;
        Objects.requireNonNull(session);
        try {
            ((AdapterBridge)wrapper.adapter).setImmersiveMode(immersive);
            int version = session.config.version;
            Flag<Integer> threshold = Flags.interstitialContextVersion;
            if (version < ClientSingletons.instance.flagReader.get(threshold).intValue()) {
                AdapterBridge bridge = (AdapterBridge)wrapper.adapter;
                Objects.requireNonNull(bridge);
                try {
                    bridge.delegate.showInterstitial();
                }
                catch (Throwable e) {
                    throw new AdapterException(e);
                }
            }
            else {
                AdapterBridge bridge = (AdapterBridge)wrapper.adapter;
                Objects.requireNonNull(bridge);
                try {
                    bridge.delegate.showInterstitialWithContext(new ValueHolder<>(context));
                }
                catch (Throwable e) {
                    throw new AdapterException(e);
                }
            }
            return;
        }
        catch (AdapterException adapterException) {
            AdLog.warn("Cannot show interstitial.");
            throw new AdShowException(adapterException.getCause());
        }
    }

    @Override
    public final void onSessionFinish(WrappedObject wrapped) {
        selectHandler().onSessionFinish(wrapped);
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public final void onEmptyEvent(SourceInfo source, PeriodInfo period, ChunkInfo chunk) {
    }
}
