/*
 * Checks the parcelable ad-request types against Android's Parcel under Robolectric. A full
 * AdRequestInfo built through its builder is written and read back field by field. A hand-built
 * parcel tests that unknown field ids are skipped and that a size too small for the fields is
 * rejected. The holders, request builder, service container and callback stub are each checked
 * alone. Both helpers feed the tests: one makes a one-key bundle, the other writes, rewinds and
 * reads back through a creator, and the rewind to position 0 is what lets the creator read what
 * was just written.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.internal.zzmh;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestLibraryTest {

    /**
     * Every bundle holds its value under the one key k, which the field loop compares.
     */
    private static Bundle bundle(String value) {
        Bundle b = new Bundle();
        b.putString("k", value);
        return b;
    }

    /**
     * Writes with no flags, rewinds, then reads through the creator; the parcel is not recycled.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void adRequestInfoFromBuilderSurvivesParcel() throws Exception {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "com.zaltedex";
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.zaltedex";
        // The arguments bind by position, so each must match the builder's parameter order; with
        // this many booleans, ints and futures, a swap shows up only in the assertions below.
        AdRequestInfo.Builder builder = new AdRequestInfo.Builder(bundle("extras"), new ContentInfo(),
                new AdSizeParcel(), "unit", app, pkg, "request", "session", new ConnectionInfo(),
                bundle("device"), Arrays.asList("cats", "dogs"), Arrays.asList("http://n"), bundle("pub"),
                true, 2, 1080, 2.5f, "http://content", 1234L, "en", Arrays.asList("dev1"), "DE",
                new NetworkInfo(), CompletableFuture.completedFuture(new NativeAdInfo()), "carrier", 1.5f,
                true, 320, 50, true, false, new CompletableFuture<String>(), "gms", true, 3,
                bundle("custom"), "bundle.id", new AdOverlay(), true, bundle("mediation"), true,
                CompletableFuture.completedFuture("http://page"));
        AdRequestInfo info = new AdRequestInfo(builder, 99L, "category", "page", "referrer");

        // The constructor sets the version to 22 itself; no argument supplies it.
        assertEquals(22, info.version);
        // The builder binds by position: the correlator future, never done, gives its default.
        assertEquals("", info.bundleId);
        // requestId takes the value of the completed page future, again by position.
        assertEquals("http://page", info.requestId);
        assertEquals(Arrays.asList("cats", "dogs"), info.keywords);
        assertNotNull(info.nativeAdInfo);

        AdRequestInfo back = roundTrip(info, AdRequestInfo.CREATOR);
        // getFields yields public fields, inherited ones included; statics such as CREATOR are
        // skipped.
        for (Field field : AdRequestInfo.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object expected = field.get(info), actual = field.get(back);
            // Bundles, package records and nested parcelables are not compared with equals; they
            // are checked by key k, by package name, or by exact class.
            if (expected instanceof Bundle) {
                assertEquals(field.getName(), ((Bundle) expected).getString("k"), ((Bundle) actual).getString("k"));
            } else if (expected instanceof ApplicationInfo) {
                assertEquals(((ApplicationInfo) expected).packageName, ((ApplicationInfo) actual).packageName);
            } else if (expected instanceof PackageInfo) {
                assertEquals(((PackageInfo) expected).packageName, ((PackageInfo) actual).packageName);
            } else if (expected instanceof AbstractParcelable) {
                assertSame(field.getName(), expected.getClass(), actual.getClass());
            } else {
                assertEquals(field.getName(), expected, actual);
            }
        }
    }

    @Test
    public void parcelReadSkipsUnknownFieldsAndRejectsOverreads() {
        Parcel parcel = Parcel.obtain();
        // Writes an object header, then field id 99, which AdRequestInfo does not read, field 5 as
        // the ad unit and field 8 as null, and closes the header with the written length.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 99, 7);
        ParcelWriter.writeString(parcel, 5, "unit", false);
        ParcelWriter.writeString(parcel, 8, null, false);
        ParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        // Id 99 is skipped, and fields never read keep their defaults: version 0, null requestId
        // and keywords, and an empty testDevices list.
        AdRequestInfo read = AdRequestInfo.CREATOR.createFromParcel(parcel);
        assertEquals("unit", read.adUnitId);
        assertEquals(0, read.version);
        assertNull(read.requestId);
        assertNull(read.keywords);
        assertTrue(read.testDevices.isEmpty());

        // The object now claims fewer bytes than its last field takes.
        parcel.setDataPosition(start - 4);
        // The int just before start holds the object's size; 12 bytes cannot cover the three
        // fields written, so both creators must throw ReadException.
        parcel.writeInt(12);
        for (Parcelable.Creator<?> creator : new Parcelable.Creator<?>[] {AdRequestInfo.CREATOR, StringHolder.CREATOR}) {
            parcel.setDataPosition(0);
            assertThrows(ParcelReader.ReadException.class, () -> creator.createFromParcel(parcel));
        }
    }

    @Test
    public void holdersSurviveParcel() throws Exception {
        // A null text survives the trip as null.
        assertEquals("hello", roundTrip(new StringHolder("hello"), StringHolder.CREATOR).getText());
        assertNull(roundTrip(new StringHolder(null), StringHolder.CREATOR).getText());

        File file = File.createTempFile("holder", ".txt");
        Files.write(file.toPath(), "descriptor".getBytes(StandardCharsets.UTF_8));
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        DescriptorHolder back = roundTrip(new DescriptorHolder(fd), DescriptorHolder.CREATOR);
        // The original descriptor is closed before reading, so the ten bytes can only come through
        // the descriptor read back.
        fd.close();
        byte[] read = new byte[10];
        try (FileInputStream in = new FileInputStream(back.descriptor.getFileDescriptor())) {
            assertEquals(10, in.read(read));
        }
        assertArrayEquals("descriptor".getBytes(StandardCharsets.UTF_8), read);
    }

    @Test
    public void requestBuilderChainsAndClearsKeywords() {
        RequestBuilder builder = new RequestBuilder();
        // Keeps the original keywords list to show that setKeywords(null) empties it in place as
        // well as dropping it.
        List<String> old = builder.keywords;
        old.add("cats");
        AdSize size = new AdSize();
        // Each setter returns the same builder, so the chain ends on it.
        assertSame(builder, builder.setAdSize(size).setAdUnitId("unit").setContentUrl("http://c").setKeywords(null));
        assertSame(size, builder.adSize);
        assertEquals("unit", builder.adUnitId);
        assertNull(builder.keywords);
        assertTrue(old.isEmpty());
        assertNull(builder.setKeywords(null).keywords);
        assertNull(builder.setKeywords(Collections.singletonList("cats")).setKeywords(null).keywords);
    }

    @Test
    public void defaultServiceContainerHasNewServicesAndNoConfig() {
        // Both default containers get their own request factory, a default clock and context
        // holder, and no config.
        ServiceContainer one = ServiceContainer.createDefault(), two = ServiceContainer.createDefault();
        assertNull(one.config);
        assertTrue(one.clock instanceof DefaultClock);
        assertTrue(one.contextHolder instanceof DefaultContextHolder);
        assertNotSame(one.adRequestFactory, two.adRequestFactory);
        assertNotNull(one.cookieStore);
        assertNotNull(one.networkRegistry);
    }

    @Test
    public void weakCallbackStubForwardsEvents() {
        List<AdEvent> got = new ArrayList<>();
        // The callback type has one method, so a list's add serves as one; calling zza on the stub
        // must hand that same event to it once.
        zzmh.zza callback = got::add;
        AdEvent event = new AdEvent();
        new WeakCallbackStub(callback).zza(event);
        assertEquals(Arrays.asList(event), got);
    }
}
