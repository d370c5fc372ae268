/*
 * Stand-in for the brand-logo CDN (cdn.fuelapp.example/CDN/img/fuel/android/<brand>_logo.png): draws
 * a brand's logo as a PNG, a disc in a colour taken from the brand name. Part of the fuel API
 * stand-in server (FuelApiServer).
 */
package standin.fuelapi;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Every brand gets the same 96×96 RGBA image, not its real logo: a disc, transparent outside, with
 * a white ring at 62–72% of the radius, coloured by brand.hashCode() so each channel falls in
 * 64–191.
 */
final class LogoPng {
    private static final int SIZE = 96;

    private LogoPng() {
    }

    static byte[] draw(String brand) throws IOException {
        int hash = brand.hashCode();
        int r = 64 + ((hash >> 16) & 0x7f), g = 64 + ((hash >> 8) & 0x7f), b = 64 + (hash & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double c = (SIZE - 1) / 2.0;
        for (int y = 0; y < SIZE; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < SIZE; x++) {
                double d = Math.hypot(x - c, y - c);
                boolean ring = d > c * 0.62 && d < c * 0.72;
                boolean inside = d <= c;
                raw.write(ring ? 255 : r);
                raw.write(ring ? 255 : g);
                raw.write(ring ? 255 : b);
                raw.write(inside ? 255 : 0);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(SIZE);
        h.writeInt(SIZE);
        h.write(new byte[]{8, 6, 0, 0, 0}); // 8-bit RGBA
        chunk(out, "IHDR", ihdr.toByteArray());
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
