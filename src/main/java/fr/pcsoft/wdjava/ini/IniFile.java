/*
 * Reads and writes INI files through two static entry points; each builds a fresh IniFile, loads
 * the file, acts on it and then clears it. load fills an ordered map from lowercased, trimmed
 * section names to IniSection objects, and each section reads its own key lines. save writes
 * headers and entries back in that map's order. getValue answers lookups or lists sections or
 * keys, while setValue adds, replaces or removes an entry or a whole section and then rewrites the
 * whole file. The text format found on load is kept, so the rewrite uses the same charset and
 * signature.
 */
package fr.pcsoft.wdjava.ini;

import fr.pcsoft.wdjava.core.ValueHolder;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.StreamUtils;
import fr.pcsoft.wdjava.file.FileFormat;
import fr.pcsoft.wdjava.file.PathUtils;
import fr.pcsoft.wdjava.file.ResourceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class IniFile {
    /**
     * Appended after each section name when getValue lists all sections.
     */
    private static final String separator;

    // Decodes the separator placed between section names.
    static {
        char[] raw = "".toCharArray();
        if (raw.length == 1) {
            raw[0] ^= 0x14;
        }

        int len = raw.length;
        for (int i = 0; i < len; i++) {
            char c = raw[i];
            int mask;
            switch (i % 5) {
                case 0: mask = 64;
                    break;
                case 1: mask = 45;
                    break;
                case 2: mask = 31;
                    break;
                case 3: mask = 33;
                    break;
                default: mask = 20;
                    break;
            }
            raw[i] = (char) (c ^ mask);
        }
        separator = new String(raw).intern();
    }

    /**
     * Map keys are lowercased, trimmed names, so lookups ignore case and surrounding spaces.
     * Insertion order follows the file and is kept on save.
     */
    private LinkedHashMap sections = new LinkedHashMap();
    // The text format read from the file, kept when it is written back
    private FileFormat format;

    /**
     * Returns defaultValue when path or key is null, the file is missing, loading fails, or the
     * section or key is absent. sectionName must not be null once the file exists.
     */
    public static String getValue(String sectionName, String key, String defaultValue, String path) {
        String result = null;
        if (path != null && key != null) {
            File file = PathUtils.toAbsoluteFile(path);
            if (file.exists()) {
                IniFile iniFile = new IniFile();

                try {
                    try {
                        iniFile.load(file);
                    } catch (IOException e) {
                        return defaultValue;
                    }

                    // Empty section and key: list all section names
                    if (sectionName.compareTo("") == 0 && key.compareTo("") == 0) {
                        StringBuffer buf = new StringBuffer("");
                        for (IniSection entry : (Collection<IniSection>) iniFile.sections.values()) {
                            // Each name is followed by the separator, so the result ends with one;
                            // sections Main and Db give "Main" + separator + "Db" + separator.
                            buf.append(entry.name).append(separator);
                        }
                        result = buf.toString();
                        return result;
                    }

                    // Empty key: list all keys of the section
                    if (key.compareTo("") == 0) {
                        if (!iniFile.hasSection(sectionName)) {
                            return defaultValue;
                        }
                        result = iniFile.getSection(sectionName).serialize();
                        return result;
                    }

                    if (!iniFile.hasSection(sectionName)) {
                        return defaultValue;
                    }

                    boolean found = iniFile.hasSection(sectionName) && iniFile.getSection(sectionName).hasKey(key);
                    if (!found) {
                        return defaultValue;
                    }

                    if (iniFile.hasSection(sectionName)) {
                        IniSection section = iniFile.getSection(sectionName);
                        if (section.hasKey(key)) {
                            // Example: with "[Main]" and "Color=Red" loaded, getValue("main", "
                            // COLOR ", d, path) lowercases and trims both names, finds section
                            // "main" and entry "color", and returns the value as stored after
                            // IniEntry's delimiter stripping.
                            String lookupKey = key.toLowerCase().trim();
                            if (section.hasKey(lookupKey)) {
                                result = section.getEntry(lookupKey).value;
                            }
                        }
                    }
                } finally {
                    // This runs on every return inside the try. The result string is already held,
                    // so nulling the entry fields does not change the value returned.
                    iniFile.clear();
                }
                return result;
            }
        }
        return defaultValue;
    }

    /**
     * Nulls every section name, entry key and value, and drops both map levels. Because sections
     * ends up null, no other method may be called on this instance afterwards.
     */
    private void clear() {
        if (this.sections != null) {
            Iterator sectionsIterator = this.sections.values().iterator();
            while (sectionsIterator.hasNext()) {

                IniSection sectionEntry = (IniSection) sectionsIterator.next();
                if (sectionEntry != null) {
                    sectionEntry.name = null;

                    if (sectionEntry.entries != null) {
                        Iterator entriesIterator = sectionEntry.entries.values().iterator();

                        while (entriesIterator.hasNext()) {
                            IniEntry iniEntry = (IniEntry) entriesIterator.next();
                            if (iniEntry != null) {
                                iniEntry.key = null;
                                iniEntry.value = null;
                            }
                        }

                        sectionEntry.entries.clear();
                        sectionEntry.entries = null;
                    }
                }
            }

            this.sections.clear();
            this.sections = null;
        }
    }

    /**
     * StreamUtils opens the file and also reports the detected format through refVal; with no
     * format, the reader uses the platform default charset. A ResourceException is rethrown as
     * IOException, so callers handle a single failure type.
     */
    private void load(File file) throws IOException {
        BufferedReader reader = null;
        try {
            String currentSection = null;

            ValueHolder refVal = new ValueHolder<>();
            InputStream inputStream;
            try {
                inputStream = StreamUtils.openStream(file, refVal);
            } catch (ResourceException e) {
                throw new IOException(e.getMessage());
            }

            FileFormat fileFormat = (FileFormat) refVal.values[0];
            this.format = fileFormat;

            if (fileFormat != null) {
                reader = new BufferedReader(new InputStreamReader(inputStream, fileFormat.charset));
            } else {
                reader = new BufferedReader(new InputStreamReader(inputStream));
            }

            // Each outer pass reads one line. A header switches the current section; a repeated
            // header reuses the existing section, so its entries merge. readEntries then consumes
            // key lines up to the next header and pushes that header back so this loop reads it.
            // Lines before the first header are dropped.
            while (reader.ready()) {
                String line = reader.readLine().trim();

                boolean isSection = line.length() > 0 && line.charAt(0) == '[';

                if (isSection) {
                    int closeBracket = line.indexOf(']');
                    if (closeBracket >= 0) {
                        // The name runs from after '[' to the first ']', so "[Main] ; note" gives
                        // "Main". A line with no ']' leaves the current section unchanged.
                        currentSection = line.substring(1, closeBracket);
                        this.addSection(currentSection);
                    }
                }

                if (currentSection != null) {
                    this.getSection(currentSection).readEntries(reader);
                }
            }

        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Headers and entries go out in map insertion order. writeEntries throws IOException when the
     * PrintWriter reports an error, and the writers are closed even then.
     */
    private void save(OutputStreamWriter writer) throws IOException {
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(writer, true);

            Iterator iterator = this.sections.values().iterator();
            while (iterator.hasNext()) {
                IniSection currentEntry = (IniSection) iterator.next();

                String header = IniSection.header(currentEntry);
                printWriter.println(header);
                currentEntry.writeEntries(printWriter);
            }

        } finally {
            if (printWriter != null) {
                printWriter.close();
            }

            writer.close();
        }
    }

    /**
     * When sectionName is null or empty, nothing happens and false is returned. A missing file is
     * created first. A null or empty key removes the section; a non-empty value sets the entry,
     * creating the section if needed; a null or empty value removes the key. The file is rewritten
     * only when this step succeeds.
     */
    public static boolean setValue(String sectionName, WDObjet key, WDObjet value, String path) {
        File file = PathUtils.toAbsoluteFile(path);
        boolean success = false;

        if (sectionName != null) {
            IniFile iniFile = null;
            boolean emptySection = sectionName.equalsIgnoreCase("");

            try {
                if (!emptySection) {
                    if (!file.exists() && !file.createNewFile()) {
                        success = false;
                    } else {
                        iniFile = new IniFile();
                        iniFile.load(file);

                        String entryKey = key.getString();
                        String entryValue = value.getString();

                        if (key.isNull() || entryKey.compareTo("") == 0) {
                            // No key: remove the whole section
                            String lowerCaseSection = sectionName.toLowerCase().trim();
                            if (iniFile.hasSection(lowerCaseSection)) {
                                // Removal uses the normalised name because that is the map key.
                                iniFile.sections.remove(lowerCaseSection);
                            }
                            success = true;
                        } else if (!value.isNull() && entryValue.compareTo("") != 0) {
                            // addSection returns false for an existing section, so hasSection is
                            // checked first to let an existing section through.
                            if (iniFile.hasSection(sectionName) || iniFile.addSection(sectionName)) {
                                if (iniFile.hasSection(sectionName)) {
                                    IniSection section = iniFile.getSection(sectionName);
                                    success = section.setEntry(entryKey, entryValue);
                                } else {
                                    success = false;
                                }
                            } else {
                                success = false;
                            }
                        } else {
                            // No value: remove the key from the section
                            if (iniFile.hasSection(sectionName)) {
                                IniSection section = iniFile.getSection(sectionName);
                                String lookupKey = entryKey.toLowerCase().trim();
                                if (section.hasKey(lookupKey)) {
                                    section.entries.remove(lookupKey);
                                }
                            }
                            success = true;
                        }

                        if (success) {
                            // The file is truncated and rewritten from the map. When a format was
                            // detected, its signature bytes go first and the text follows in its
                            // charset.
                            OutputStream outputStream = new FileOutputStream(file);
                            if (iniFile.format != null) {
                                outputStream.write(iniFile.format.signature);
                                iniFile.save(new OutputStreamWriter(outputStream, iniFile.format.charset));
                            } else {
                                iniFile.save(new OutputStreamWriter(outputStream));
                            }
                            outputStream.close();
                        }
                    }
                }
            } catch (IOException e) {
                // An IOException from creating, loading or writing the file becomes a false
                // result.
                success = false;
            } finally {
                if (iniFile != null) {
                    iniFile.clear();
                }
            }
        }

        return success;
    }

    private boolean hasSection(String sectionName) {
        return this.sections.containsKey(sectionName.toLowerCase().trim());
    }

    /**
     * Stores the section under its normalised name, while IniSection keeps the name as given,
     * which is what the header shows. If the name is taken, it returns false and keeps the
     * existing section.
     */
    private boolean addSection(String sectionName) {
        boolean success = false;
        String lowerCaseName = sectionName.toLowerCase().trim();
        if (!this.hasSection(lowerCaseName)) {
            this.sections.put(lowerCaseName, new IniSection(sectionName));
            success = true;
        }
        return success;
    }

    private IniSection getSection(String sectionName) {
        return (IniSection) this.sections.get(sectionName.toLowerCase().trim());
    }
}
