/*
 * Turns text into a compact single-line string and back. compress zips the text's UTF-8 bytes into
 * one entry and Base64-encodes the archive. decompress decodes the Base64 and reads the first
 * entry. Both methods are static and keep no state, and both return null for null input or when an
 * IOException is caught. Streams are closed in finally blocks that ignore failures on close.
 */
package com.galdaro.commondata.tcp.zip;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class Base64ZipCodec {

    /**
     * Zips the UTF-8 bytes of the text into a single entry named "0" and
     * Base64-encodes the result; returns null on null input or I/O failure.
     */
    public static final String compress(String source) {
        if (source == null) {
            return null;
        }
        String result = null;
        ZipOutputStream zos = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            zos = new ZipOutputStream(bos) ;
            zos.putNextEntry(new ZipEntry("0"));
            zos.write(source.getBytes("utf-8"));
            zos.closeEntry();
            // finish writes the archive's closing records into bos, so toByteArray below sees a
            // complete zip rather than a truncated one.
            zos.finish();
            byte[] zipByte = bos.toByteArray();
            // NO_WRAP leaves out line breaks, so the result is one unbroken line of Base64.
            result = Base64.encodeToString(zipByte, Base64.NO_WRAP);
        } catch (IOException e1) {
        } finally {
            try {
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException e2) {
            }
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e3) {
            }
        }
        // Still null here if an IOException was caught above.
        return result;
    }

    /**
     * Reverses {@link #compress(String)}: decodes the Base64 text and reads the
     * first zip entry; returns null on null input or I/O failure.
     */
    public static final String decompress(String source) {
        if (source == null) {
            return null;
        }
        String result = null;
        ZipInputStream zis = null;
        ByteArrayInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try {
            // DEFAULT decoding also accepts the unwrapped text that compress produces.
            byte[] zipByte = Base64.decode(source, Base64.DEFAULT);
            bos = new ByteArrayOutputStream() ;
            bis = new ByteArrayInputStream(zipByte);
            zis = new ZipInputStream(bis);
            // Moves to the first entry; its name is not checked and any later entries are never
            // read.
            zis.getNextEntry();
            int len = 0;
            byte[] buf = new byte[1024];
            // A read may return fewer than 1024 bytes, so only the first len bytes of buf are
            // copied; -1 marks the end of the entry.
            while((len = zis.read(buf)) != -1) {
                bos.write(buf,0,len) ;
            }
            result = bos.toString();
        } catch (IOException e) {
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                }
            } catch (IOException e2) {
            }
            try {
                if(bis != null) {
                    bis.close();
                }
            } catch (IOException e3) {
            }
            try {
                if (bos != null) {
                    bos.close();
                }

            } catch (IOException e4) {
            }
        }
        return result;
    }
}
