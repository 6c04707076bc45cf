/*
 * Declares the operations of a database handle. Most take a long value as their first argument,
 * four take a WDJaugeJNI progress object, five build a string from byte arrays, and nine declare
 * the checked WDJNIException. The interface holds no state or default behavior, so every rule
 * about call order or ownership of returned arrays lies with the implementation.
 */
package fr.pcsoft.wdjava.database.hf.locator;

import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJaugeJNI;

/**
 * Extending Cloneable adds no clone method to this type, and Object.clone is protected, so code
 * holding only a DatabaseHandle reference cannot clone it without a cast to the implementing
 * class.
 */
public interface DatabaseHandle extends Cloneable
{
	/**
	 * clear takes no argument, while wipe and release each take a long value.
	 */
	public abstract void clear();

	public abstract long getOffset(long value);

	public abstract long computeOffset(long value, int input);

	public abstract boolean addEntry(long editHandle, String columnName, String value, String comment, int length);

	public abstract long hashName(String name);

	public abstract boolean containsName(long value, String key);

	public abstract boolean containsValue(long value, String input);

	public abstract boolean matchesName(long value, String input);

	public abstract boolean updateEntry(long value, long editHandle, String key, int offset, String length);

	public abstract int sizeOf(long value);

	public abstract long getIdOf(long value);

	public abstract void wipe(long value);

	public abstract boolean setNamedFlag(long value, String key, int flags);

	public abstract boolean hasFlag(long value, int input);

	public abstract boolean isOwned(long value);

	public abstract boolean registerColumn(String path, String format, String schema, String table, String sSchema, String sTable, int code, String name);

	public abstract boolean isLocked(long value);

	public abstract boolean isMarked(long value);

	/**
	 * Returns ExtendedLocator objects, which carry alias and comment in addition to the Locator
	 * fields.
	 */
	public abstract ExtendedLocator[] getEntries(long value);

	public abstract boolean matchesWithin(long value, long editHandle, int offset, int input);

	public abstract boolean testRange(long value, long editHandle, int input);

	public abstract boolean compareRange(long value, long editHandle, int length);

	public abstract boolean checkRange(long value, long editHandle, int input);

	public abstract boolean validateRange(long value, long editHandle, int input);

	public abstract int getRangeIndex(long value, long editHandle, int input);

	public abstract int count();

	public abstract int computeIndex(long value, int offset, int input);

	public abstract void release(long value);

	public abstract boolean compareRecords(long value, long editHandle);

	public abstract int getIndexOf(long value, int offset);

	public abstract WDChaine buildValue(long value, long editHandle, String[] name);

	public abstract boolean modifyEntry(long value, String key, String comment, String message, int code);

	public abstract boolean isNull(long value);

	public abstract boolean isWritable(long value);
  
	public abstract boolean matchEntry(long value, int offset, String name, String type);

	/**
	 * readTextAt, readLabel, readLong, readDescription and readText declare WDJNIException, while
	 * readString declares no checked exception, so callers handle the two differently.
	 */
	public abstract String readTextAt(long value, long id, int offset) throws WDJNIException;

	public abstract long nextId();

	public abstract boolean isHidden(long value);

	public abstract String readLabel(long value, long id) throws WDJNIException;

	public abstract boolean isDeleted(long value);

	public abstract boolean isZero(long value);

	public abstract String buildStatement(long value, long editHandle, String text, String an_int, String tag);

	/**
	 * processWithGauge is the only gauge method declared to throw WDJNIException; processGauge,
	 * moveWithGauge and advanceWithGauge declare none.
	 */
	public abstract int processWithGauge(long value, long editHandle, WDJaugeJNI reader) throws WDJNIException;

	/**
	 * commit and isReady take no argument and, like checkQueued, declare WDJNIException.
	 */
	public abstract boolean commit() throws WDJNIException;

	public abstract boolean checkQueued(long value) throws WDJNIException;

	public abstract boolean isReady() throws WDJNIException;

	public abstract int processGauge(long value, WDJaugeJNI progress);

	public abstract boolean moveWithGauge(long value, long editHandle, WDJaugeJNI progress);

	public abstract int getKind(long value);

	public abstract boolean isAtEnd(long value);

	public abstract String readString(long value, long id);

	public abstract long readLong(long value, long id) throws WDJNIException;

	/**
	 * Returns a DatabaseHandle from a boolean argument; nothing here says whether it is this
	 * handle or another.
	 */
	public abstract DatabaseHandle createVariant(boolean value);

	public abstract boolean sameAs(long value, long editHandle);

	public abstract boolean isEmpty(long value);

	public abstract boolean advanceWithGauge(long value, int input, WDJaugeJNI progress, int offset);

	public abstract boolean containsAt(long value, long editHandle, int offset, String key);

	public abstract String readDescription(long value, long id) throws WDJNIException;

	/**
	 * lookupId and hashName take a String and return a long, with no handle argument.
	 */
	public abstract long lookupId(String value);

	public abstract boolean isPresent(long value, long editHandle);

	public abstract boolean isRelated(long value, long editHandle);

	public abstract boolean setEnabled(long value, boolean input);

	public abstract boolean isSupported(int input);

	public abstract int diffIndex(long a, long b);

	public abstract int compareIds(long a, long b);

	public abstract boolean isNew(long value);

	public abstract String formatNames(long a, long b, String[] sTables);

	public abstract String formatKey(long value,
			String name);

	public abstract boolean isValidName(String name);

	public abstract String formatEntry(long value, String i, String fC, int uS);

	public abstract String encodeBytesWithNames(long a, long b, byte[] data, String sNM, String sN);

	/**
	 * Like the other byte-array methods, this declaration does not state whether the array is
	 * copied or kept.
	 */
	public abstract String encodeBytes(long a, long b,
			byte[] data);


	public abstract int getCodeFor(int intType);


	public abstract String buildStatementBlob(long value, long id, String table, byte[] data, String fC);


	/**
	 * Takes and returns a String array; the declaration does not fix whether the input array is
	 * reordered in place.
	 */
	public abstract String[] sortNames(String[] names);


	public abstract String encodeTwoBlobs(long a, long b, byte[] src, byte[] dst, String fields);


	public abstract String describeCode(int nErr);


	public abstract String formatBytes(long a, long b, byte[] data);


	public abstract String getPath(long value);


	public abstract String joinNames(long length, long t, String[] column);


	public abstract String readText(long value, long id) throws WDJNIException;

}
