/*
 * Resolves, splits and normalizes file paths for the application, and adds helpers for temporary
 * files, resource reading, CRC32 checksums and file-format detection. Text constants are held in a
 * table that toChars and then decodeString rebuild when the class loads, and later code reads them
 * by index. Relative names are resolved by toAbsoluteFile against either the application
 * directory, read once from WDProjet at class load, or the topmost parent of that directory,
 * computed lazily on first use. getMimeType chains extractPathPart, which isolates the extension,
 * with mapExtension, which looks that extension up in the table. Checked exceptions are rethrown
 * unchanged through sneakyThrow rather than declared.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.support.StreamUtils;
import fr.pcsoft.wdjava.core.support.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Outils pour la manipulation de chemins de fichiers.
 */
public final class PathUtils
{
  /**
   * Decoded once during class initialization, before the constant table below, whose entries are
   * built the same way. decodeString and toChars touch no static field, so calling them from these
   * initializers does not depend on field order. Table indices are positional: inserting, removing
   * or reordering an entry shifts every lookup by number in mapExtension, readResourceBytes and
   * computeRootDirectory.
   */
  private final static String encodedMarker = decodeString(toChars(""));
  // L'ensemble des constantes de la classe
  private final static String[] strings= new String[] {
            decodeString(toChars("")), // 0
            decodeString(toChars("")), // 1
            decodeString(toChars("")), // 2
            decodeString(toChars("")), // 3
            decodeString(toChars("")), // 4
            decodeString(toChars("")), // 5
            decodeString(toChars("")), // 6
            decodeString(toChars("")), // 7
            decodeString(toChars("")), // 8
            decodeString(toChars("")), // 9
            decodeString(toChars("")), // 10
            decodeString(toChars("")), // 11
            decodeString(toChars("")), // 12
            decodeString(toChars("")), // 13
            decodeString(toChars("")), // 14
            decodeString(toChars("")), // 15
            decodeString(toChars("")), // 16
            decodeString(toChars("")), // 17
            decodeString(toChars("")), // 18
            decodeString(toChars("")), // 19
            decodeString(toChars("")), // 20
            decodeString(toChars("")), // 21
            decodeString(toChars("")), // 22
            decodeString(toChars("")), // 23
            decodeString(toChars("")), // 24
            decodeString(toChars("")), // 25
            decodeString(toChars("")), // 26
            decodeString(toChars("")), // 27
            decodeString(toChars("")), // 28
            decodeString(toChars("")), // 29
            decodeString(toChars("")), // 30
            decodeString(toChars("")), // 31
            decodeString(toChars("")), // 32
            decodeString(toChars("")), // 33
            decodeString(toChars("")), // 34
            decodeString(toChars("")), // 35
            decodeString(toChars("")), // 36
            decodeString(toChars("")), // 37
            decodeString(toChars("")), // 38
            decodeString(toChars("")), // 39
            decodeString(toChars("")), // 40
            decodeString(toChars("")), // 41
            decodeString(toChars("")), // 42
            decodeString(toChars("")), // 43
            decodeString(toChars("")), // 44
            decodeString(toChars("")), // 45
            decodeString(toChars("")), // 46
            decodeString(toChars("")), // 47
            decodeString(toChars("")), // 48
            decodeString(toChars("")), // 49
            decodeString(toChars("")), // 50
            decodeString(toChars("")), // 51
            decodeString(toChars("")), // 52
            decodeString(toChars("")), // 53
            decodeString(toChars("")), // 54
            decodeString(toChars("")), // 55
            decodeString(toChars("")), // 56
            decodeString(toChars("")), // 57
            decodeString(toChars("")), // 58
            decodeString(toChars("")), // 59
            decodeString(toChars("")), // 60
            decodeString(toChars("")), // 61
            decodeString(toChars("")), // 62
            decodeString(toChars("")), // 63
            decodeString(toChars("")), // 64
            decodeString(toChars("")), // 65
            decodeString(toChars("")), // 66
            decodeString(toChars("")), // 67
            decodeString(toChars("")), // 68
            decodeString(toChars("")), // 69
            decodeString(toChars("")), // 70
            decodeString(toChars("")), // 71
            decodeString(toChars("")), // 72
            decodeString(toChars("")), // 73
            decodeString(toChars("")), // 74
            decodeString(toChars("")), // 75
            decodeString(toChars("")), // 76
            decodeString(toChars("")), // 77
            decodeString(toChars("")), // 78
            decodeString(toChars("")), // 79
            decodeString(toChars("")), // 80
            decodeString(toChars("")), // 81
            decodeString(toChars("")), // 82
            decodeString(toChars("")), // 83
            decodeString(toChars("")), // 84
            decodeString(toChars("")), // 85
            decodeString(toChars("")), // 86
            decodeString(toChars("")), // 87
            decodeString(toChars("")), // 88
            decodeString(toChars("")), // 89
            decodeString(toChars("")), // 90
            decodeString(toChars("")), // 91
            decodeString(toChars("")), // 92
            decodeString(toChars("")), // 93
            decodeString(toChars("")), // 94
            decodeString(toChars("")), // 95
            decodeString(toChars("")), // 96
            decodeString(toChars("")), // 97
            decodeString(toChars("")), // 98
            decodeString(toChars("")), // 99
            decodeString(toChars("")), // 100
            decodeString(toChars("")), // 101
            decodeString(toChars("")), // 102
            decodeString(toChars("")), // 103
            decodeString(toChars("")), // 104
            decodeString(toChars("")), // 105
            decodeString(toChars("")), // 106
            decodeString(toChars("")), // 107
            decodeString(toChars("")), // 108
            decodeString(toChars("")), // 109
            decodeString(toChars("")), // 110
            decodeString(toChars("")), // 111
            decodeString(toChars("")), // 112
            decodeString(toChars("")), // 113
            decodeString(toChars("")), // 114
            decodeString(toChars("")), // 115
            decodeString(toChars("")), // 116
            decodeString(toChars("")), // 117
            decodeString(toChars("")), // 118
            decodeString(toChars("")), // 119
            decodeString(toChars("")), // 120
            decodeString(toChars("")), // 121
            decodeString(toChars("")), // 122
            decodeString(toChars("")), // 123
            decodeString(toChars("")), // 124
            decodeString(toChars("")), // 125
            decodeString(toChars("")), // 126
            decodeString(toChars("")), // 127
            decodeString(toChars("")), // 128
            decodeString(toChars("")), // 129
            decodeString(toChars("")), // 130
            decodeString(toChars("")), // 131
            decodeString(toChars("")), // 132
            decodeString(toChars("")), // 133
            decodeString(toChars("")), // 134
            decodeString(toChars("")), // 135
            decodeString(toChars("")), // 136
            decodeString(toChars("")), // 137
            decodeString(toChars("")), // 138
            decodeString(toChars("")), // 139
            decodeString(toChars("")), // 140
            decodeString(toChars("")), // 141
            decodeString(toChars("")), // 142
            decodeString(toChars("")), // 143
            decodeString(toChars("")), // 144
            decodeString(toChars("")), // 145
            decodeString(toChars("")), // 146
            decodeString(toChars("")), // 147
            decodeString(toChars("")), // 148
            decodeString(toChars("")), // 149
            decodeString(toChars("")), // 150
            decodeString(toChars("")), // 151
            decodeString(toChars("")), // 152
            decodeString(toChars("")), // 153
            decodeString(toChars("")), // 154
            decodeString(toChars("")), // 155
            decodeString(toChars("")), // 156
            decodeString(toChars("")), // 157
            decodeString(toChars("")), // 158
            decodeString(toChars("")), // 159
            decodeString(toChars("")), // 160
            decodeString(toChars("")), // 161
            decodeString(toChars("")), // 162
            decodeString(toChars("")), // 163
            decodeString(toChars("")), // 164
            decodeString(toChars("")), // 165
            decodeString(toChars("")), // 166
            decodeString(toChars("")), // 167
            decodeString(toChars("")), // 168
            decodeString(toChars("")), // 169
            decodeString(toChars("")), // 170
            decodeString(toChars("")), // 171
            decodeString(toChars("")), // 172
            decodeString(toChars("")), // 173
            decodeString(toChars("")), // 174
            decodeString(toChars("")), // 175
            decodeString(toChars("")), // 176
            decodeString(toChars("")), // 177
            decodeString(toChars("")), // 178
            decodeString(toChars("")), // 179
            decodeString(toChars("")), // 180
            decodeString(toChars("")), // 181
            decodeString(toChars("")), // 182
            decodeString(toChars("")), // 183
            decodeString(toChars("")), // 184
            decodeString(toChars("")), // 185
            decodeString(toChars("")), // 186
            decodeString(toChars("")), // 187
            decodeString(toChars("")), // 188
            decodeString(toChars("")), // 189
            decodeString(toChars("")), // 190
            decodeString(toChars("")), // 191
            decodeString(toChars("")), // 192
            decodeString(toChars("")), // 193
            decodeString(toChars("")), // 194
            decodeString(toChars("")), // 195
            decodeString(toChars("")), // 196
            decodeString(toChars("")), // 197
            decodeString(toChars("")), // 198
            decodeString(toChars("")), // 199
            decodeString(toChars("")), // 200
            decodeString(toChars("")), // 201
            decodeString(toChars("")), // 202
            decodeString(toChars("")), // 203
            decodeString(toChars("")), // 204
            decodeString(toChars("")), // 205
            decodeString(toChars("")), // 206
            decodeString(toChars("")), // 207
            decodeString(toChars("")), // 208
            decodeString(toChars("")), // 209
            decodeString(toChars("")), // 210
            decodeString(toChars("")), // 211
            decodeString(toChars("")), // 212
            decodeString(toChars("")), // 213
            decodeString(toChars("")), // 214
            decodeString(toChars("")), // 215
            decodeString(toChars("")), // 216
            decodeString(toChars("")), // 217
            decodeString(toChars("")), // 218
            decodeString(toChars("")), // 219
            decodeString(toChars("")), // 220
            decodeString(toChars("")), // 221
            decodeString(toChars("")), // 222
            decodeString(toChars("")), // 223
            decodeString(toChars("")), // 224
            decodeString(toChars("")), // 225
            decodeString(toChars("")), // 226
            decodeString(toChars("")), // 227
            decodeString(toChars("")), // 228
            decodeString(toChars("")), // 229
            decodeString(toChars("")), // 230
            decodeString(toChars("")), // 231
            decodeString(toChars("")), // 232
            decodeString(toChars("")), // 233
            decodeString(toChars("")), // 234
            decodeString(toChars("")), // 235
            decodeString(toChars("")), // 236
            decodeString(toChars("")), // 237
            decodeString(toChars("")), // 238
            decodeString(toChars("")), // 239
            decodeString(toChars("")), // 240
            decodeString(toChars("")), // 241
            decodeString(toChars("")), // 242
            decodeString(toChars("")), // 243
            decodeString(toChars("")), // 244
            decodeString(toChars("")), // 245
            decodeString(toChars("")), // 246
            decodeString(toChars("")), // 247
            decodeString(toChars("")), // 248
            decodeString(toChars("")), // 249
            decodeString(toChars("")), // 250
            decodeString(toChars("")), // 251
            decodeString(toChars("")), // 252
            decodeString(toChars("")), // 253
            decodeString(toChars("")), // 254
            decodeString(toChars("")), // 255
            decodeString(toChars("")), // 256
            decodeString(toChars("")), // 257
            decodeString(toChars("")), // 258
            decodeString(toChars("")), // 259
            decodeString(toChars("")), // 260
            decodeString(toChars("")), // 261
            decodeString(toChars("")), // 262
            decodeString(toChars("")), // 263
            decodeString(toChars("")), // 264
            decodeString(toChars("")), // 265
            decodeString(toChars("")), // 266
            decodeString(toChars("")), // 267
            decodeString(toChars("")), // 268
            decodeString(toChars("")), // 269
            decodeString(toChars("")), // 270
            decodeString(toChars("")), // 271
            decodeString(toChars("")), // 272
            decodeString(toChars("")), // 273
            decodeString(toChars("")), // 274
            decodeString(toChars("")), // 275
            decodeString(toChars("")), // 276
            decodeString(toChars("")), // 277
            decodeString(toChars("")), // 278
            decodeString(toChars("")), // 279
            decodeString(toChars("")), // 280
            decodeString(toChars("")), // 281
            decodeString(toChars("")), // 282
            decodeString(toChars("")), // 283
            decodeString(toChars("")), // 284
            decodeString(toChars("")), // 285
            decodeString(toChars("")), // 286
            decodeString(toChars("")), // 287
            decodeString(toChars("")), // 288
            decodeString(toChars("")), // 289
            decodeString(toChars("")), // 290
            decodeString(toChars("")), // 291
            decodeString(toChars("")), // 292
            decodeString(toChars("")), // 293
            decodeString(toChars("")), // 294
            decodeString(toChars("")), // 295
            decodeString(toChars("")), // 296
            decodeString(toChars("")), // 297
            decodeString(toChars("")), // 298
            decodeString(toChars("")), // 299
            decodeString(toChars("")), // 300
            decodeString(toChars("")), // 301
            decodeString(toChars("")), // 302
            decodeString(toChars("")), // 303
            decodeString(toChars("")), // 304
            decodeString(toChars("")), // 305
            decodeString(toChars("")), // 306
            decodeString(toChars("")), // 307
            decodeString(toChars("")), // 308
            decodeString(toChars("")), // 309
            decodeString(toChars("")), // 310
            decodeString(toChars("")), // 311
            decodeString(toChars("")), // 312
            decodeString(toChars("")), // 313
            decodeString(toChars("")), // 314
            decodeString(toChars("")), // 315
            decodeString(toChars("")), // 316
            decodeString(toChars("")), // 317
            decodeString(toChars("")), // 318
            decodeString(toChars("")), // 319
            decodeString(toChars("")), // 320
            decodeString(toChars("")), // 321
            decodeString(toChars("")), // 322
            decodeString(toChars("")), // 323
            decodeString(toChars("")), // 324
            decodeString(toChars("")), // 325
            decodeString(toChars("")), // 326
            decodeString(toChars("")), // 327
            decodeString(toChars("")), // 328
            decodeString(toChars("")), // 329
            decodeString(toChars("")), // 330
            decodeString(toChars("")), // 331
            decodeString(toChars("")), // 332
            decodeString(toChars("")), // 333
            decodeString(toChars("")), // 334
            decodeString(toChars("")), // 335
            decodeString(toChars("")), // 336
            decodeString(toChars("")), // 337
            decodeString(toChars("")), // 338
            decodeString(toChars("")), // 339
            decodeString(toChars("")), // 340
            decodeString(toChars("")), // 341
            decodeString(toChars("")), // 342
            decodeString(toChars("")), // 343
            decodeString(toChars("")), // 344
            decodeString(toChars("")), // 345
            decodeString(toChars("")), // 346
            decodeString(toChars("")), // 347
            decodeString(toChars("")), // 348
            decodeString(toChars("")), // 349
            decodeString(toChars("")), // 350
            decodeString(toChars("")), // 351
            decodeString(toChars("")), // 352
            decodeString(toChars("")), // 353
            decodeString(toChars("")), // 354
            decodeString(toChars("")), // 355
            decodeString(toChars("")), // 356
            decodeString(toChars("")), // 357
            decodeString(toChars("")), // 358
            decodeString(toChars("")), // 359
            decodeString(toChars("")), // 360
            decodeString(toChars("")), // 361
            decodeString(toChars("")), // 362
            decodeString(toChars("")), // 363
            decodeString(toChars("")), // 364
            decodeString(toChars("")), // 365
            decodeString(toChars("")), // 366
            decodeString(toChars("")), // 367
            decodeString(toChars("")), // 368
            decodeString(toChars("")), // 369
            decodeString(toChars("")), // 370
            decodeString(toChars("")), // 371
            decodeString(toChars("")), // 372
            decodeString(toChars("")), // 373
            decodeString(toChars("")), // 374
            decodeString(toChars("")), // 375
            decodeString(toChars("")), // 376
            decodeString(toChars("")), // 377
            decodeString(toChars("")), // 378
            decodeString(toChars("")), // 379
            decodeString(toChars("")), // 380
            decodeString(toChars("")), // 381
            decodeString(toChars("")), // 382
            decodeString(toChars("")), // 383
            decodeString(toChars("")), // 384
            decodeString(toChars("")), // 385
            decodeString(toChars("")), // 386
            decodeString(toChars("")), // 387
            decodeString(toChars(""))  // 388
    };
	/**
	 * Read once from the WDProjet singleton when the class loads, so that instance must be usable
	 * before any member of this class is first touched. The field is never reassigned here, so
	 * every later call sees this first value; it is read through the synchronized getter.
	 */
	private static String appDirectory= WDProjet.getInstance().getRepertoireApplication();
	/**
	 * Filled lazily by computeRootDirectory on the first getRootDirectory call; null means not
	 * computed yet.
	 */
	private static String rootDirectory= null;
	/**
	 * Created on the first computeCrc32 call rather than at class load; each thread then keeps its
	 * own CRC32 in it, so concurrent checksums never share one accumulator.
	 */
	private static ThreadLocal<CRC32> crcHolder= null;

	/**
	 * Indique le format d'un tableau de byte contenant les données brut d'un fichier.
	 * 
	 * @param bytes Tableau de byte contenant les valeurs brut du contenu d'un fichier.
	 * @return Le format détecté. Une valeur du type {@link FileFormat}, sinon la valeur <code>null</code>.
	 */
	public static final FileFormat detectFormat(byte[] bytes) {
		// The tests run in this fixed order and the first match wins, so a byte array that several
		// formats would accept is reported as the earliest of them.
		if (FileFormat.PRIMARY.matches(bytes)) {
			return FileFormat.PRIMARY;
		}
		// The variant signature is folded into PRIMARY, so this method never returns
		// PRIMARY_VARIANT to its callers.
		if (FileFormat.PRIMARY_VARIANT.matches(bytes)) {
			return FileFormat.PRIMARY;
		}
		if (FileFormat.SECONDARY.matches(bytes)) {
			return FileFormat.SECONDARY;
		}
		if (FileFormat.TERTIARY.matches(bytes)) {
			return FileFormat.TERTIARY;
		}
		if (FileFormat.QUATERNARY.matches(bytes)) {
			return FileFormat.QUATERNARY;
		}
		// No format matched; callers have to handle a null result.
		return null;
	}

	/**
	 * Créé un fichier temporaire.
	 * @param prefix Le préfixe du nom du fichier temporaire.
	 * @param suffix Le suffixe du nom du fichier temporaire.
	 * @return Le fichier temporaire créé.
	 */
	public final static File createTempFile(String prefix, String suffix) {
		File newFile= null;
		try {
			// Standard JDK temporary file in the system temp directory. Any exception at all, not
			// only an IOException, switches to the fallback that builds a name from prefix,
			// current milliseconds and suffix.
			newFile= File.createTempFile(prefix, suffix);
		} catch(Exception e) {
			// En cas d'échec, on crée soi-même un fichier au nom horodaté
			newFile= toAbsoluteFile(prefix+System.currentTimeMillis()+suffix);
			// The fallback name goes through toAbsoluteFile, so it lands under the application
			// directory (or the disk root if the prefix starts with a single separator), not in
			// the temp directory. Example: prefix "tmp", suffix ".dat" and a clock reading of 1000
			// give "tmp1000.dat".
			try {
				newFile.createNewFile();
			} catch(IOException ioe) {
				// The IOException is rethrown as is through sneakyThrow, even though this method
				// declares no checked exception, so callers may receive a checked exception they
				// did not declare.
				throw sneakyThrow(ioe);
			}
		}
		// Returns either the JDK temporary file or the fallback File whose creation was attempted
		// without an exception.
		return newFile;
	}

	/**
	 * Static synchronized, so it shares the class lock with computeRootDirectory, which calls it
	 * while already holding that lock; the lock is reentrant, so this does not block.
	 */
	public final synchronized static String getApplicationDirectory() {
		return appDirectory;
	}

	/**
	 * Retourne le type mime de fichier d'après l'extension du chemin de fichier spécifié.
	 * @param file Le chemin du fichier.
	 * @return Le nom du type mime associé au fichier. Une chaine vide est retournée si le type
	 * mime ne peut pas être déterminé.
	 */
	public final static String getMimeType(final File file) {
		// Flag 8 asks extractPathPart for the extension alone, dot included: on Windows
		// "C:\docs\Report.PDF" yields ".PDF". mapExtension then lowercases it and returns the
		// matching table entry, or an empty string when the path has no extension or the extension
		// is not in the table.
		return mapExtension(extractPathPart(file.getPath(), 8));
	}

	/**
	 * Permet d'extraire la partie du chemin spécifié telle que précisée par la valeur donnée en paramètre.
	 * @param path Le chemin du fichier
	 * @param kind La valeur sous la forme d'un entier composé d'un ou plusieurs drapeaux bit à bit
	 * indiquant les éléments du chemin que l'on souhaite extraire (1 : disque ou nom réseau,
	 * 2 : répertoire, 4 : nom, 8 : extension). Les parties du chemin sont toujours remises dans
	 * l'ordre du chemin "standard" (nom de disque, répertoire, nom, extension).
	 * @return Une chaine vide ou une chaine contenant la partie du chemin de fichier demandée.
	 */
	public final static String extractPathPart(String path, final int kind) {
		// Separators are unified to the platform one first, so every later search for
		// File.separator sees both kinds. A null path becomes an empty string here and ends with
		// an empty result.
		path= normalizeSeparators(path, File.separator);
		// Paths longer than 260 characters after normalization are rejected with an empty result,
		// whatever flags were asked for.
		if(path.length() > 260) {
			return "";
		}
		// Each part is appended as soon as it is cut from the front of path, in the order disk,
		// directory, name, extension, which is why the result keeps the standard order whatever
		// bits are set.
		final StringBuffer result= new StringBuffer("");

		// Si on est sur un réseau ...
		if(path.startsWith(File.separator+File.separator)) {
			// Network form: serverEnd is the separator after the server name, searched from index
			// 2 to skip the leading pair. When there is none, as in "\\server", nothing is
			// stripped here and the whole string goes on to the directory step.
			final int serverEnd= path.indexOf(File.separator, 2);
			if(serverEnd != -1) {
				// shareEnd closes the share name: "\\srv\share\dir\a.txt" gives the disk part
				// "\\srv\share" and leaves "\dir\a.txt" for the following steps.
				final int shareEnd= path.indexOf(File.separator, serverEnd+1);
				if(shareEnd != -1) {
					// Each flag is tested on its own, so kind 15 rebuilds the whole normalized
					// path, and kind 0 walks the path but returns an empty string.
					if((kind&1) == 1) {
						result.append(path.substring(0, shareEnd));
					}
					// The separator at shareEnd is kept, so the remainder starts with it and the
					// directory part comes out as "\dir\" rather than "dir\".
					path= path.substring(shareEnd, path.length());
				}
				else {
					// With no separator after the share, as in "\\srv\share", the whole path is
					// the disk part and nothing is left for directory, name or extension.
					if((kind&1) == 1) {
						result.append(path.substring(0, path.length()));
					}
					path= "";
				}
			}
		}
		else if(path.length() > 1 && path.charAt(1) == ':') {
			// On extrait tout d'abord le disque s'il y en a un
			if((kind&1) == 1) {
				// A ':' as second character marks a drive such as "C:", and only those two
				// characters form the disk part. This test runs whatever the platform separator
				// is.
				result.append(path.substring(0, 2));
			}
			path= path.substring(2, path.length());
		}
		// The directory part runs from the current start up to and including the last separator:
		// "\dir\sub\a.txt" gives "\dir\sub\" and leaves "a.txt".
		if(path.lastIndexOf(File.separator) != -1) {
			final int p= path.lastIndexOf(File.separator);
			if((kind&2) == 2) {
				result.append(path.substring(0,p+1));
			}
			// What remains after the last separator is the file name with its extension; without
			// any separator the whole remainder is kept for the next step.
			path= path.substring(p+1, path.length());
		}
		// The last dot splits name from extension, so "a.b.txt" has name "a.b" and extension
		// ".txt" with the dot included. A leading dot, as in ".cfg", gives an empty name and the
		// extension ".cfg".
		int p= path.lastIndexOf('.');
		if(p != -1) {
			if((kind&4) == 4) {
				result.append(path.substring(0, p));
			}
			if((kind&8) == 8) {
				result.append(path.substring(p, path.length()));
			}
		}
		else {
			// No dot: p is -1, so p+1 is 0 and the whole remainder is the name, while flag 8 adds
			// nothing.
			if((kind&4) == 4) {
				result.append(path.substring(p+1, path.length()));
			}
		}
		// Example with kind 12 (4|8) on "C:\dir\a.b.txt": "C:" and "\dir\" are cut off without
		// being kept, giving "a.b.txt"; kind 3 (1|2) on the same path gives "C:\dir\".
		return result.toString();
	}

	/**
	 * Rebuilds a constant from its masked characters: each character is XORed in place with one of
	 * five masks chosen by its index modulo 5, so index 7 uses the same mask as index 2. The input
	 * array is overwritten and then turned into an interned String. The warning suppression covers
	 * the last case, which ends the switch without a break.
	 */
	@SuppressWarnings("fallthrough")
	private static String decodeString(char[] chars) {
		char c;
		int i=0;
		final int taille= chars.length;
		// One pass per character; an empty array yields an empty string.
		while(taille > i) {
			c= chars[i];
			// The mask cycle restarts every five characters, so the mask depends only on the
			// position, never on the character value.
			switch(i%5) {
			case 0 : c^=0x04; break;
			case 1 : c^=0x05; break;
			case 2 : c^=0x35; break;
			case 3 : c^=0x4d; break;
			case 4 : c^=0x36;
			}
			chars[i]= c;
			++i;
		}
		// intern makes equal decoded constants share one String object; mapExtension still
		// compares with equals, so lookups do not depend on this.
		return new String(chars).intern();
	}

	/**
	 * Lire toutes les données d'une ressource.
	 * @param resourceName Le nom de la ressource à lire.
	 * @return L'ensemble des données contenues dans la ressource. Le tableau retournée peut être vide.
	 */
	public static byte[] readResourceBytes(final String resourceName) throws ResourceException {
		try {
			// openStream is called with null as second argument. A null stream is treated as an
			// absent resource and yields an empty array rather than an error.
			final InputStream is= StreamUtils.openStream(resourceName, null);
			try {
				return is != null ? StreamUtils.readAllBytes(is) : new byte[0];
			} catch(IOException ioe) {
				// Only an IOException raised while reading is wrapped: its message is the template
				// strings[17] formatted with the resource name, and the IOException text is passed
				// as the second argument.
				throw new ResourceException(Messages.getFormattedMessage(strings[17], resourceName), ioe.getMessage());
			}
		} catch(Throwable t) {
			// Every Throwable, including the ResourceException just built and any failure from
			// openStream, is rethrown unchanged through sneakyThrow, so callers see the original
			// exception type.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Calculer la valeur CRC32 d'un tableau de données.
	 * @param data Le tableau de données.
	 * @return La valeur du CRC32. Retourne 0 si le tableau est vide/null.
	 */
	public static long computeCrc32(final byte[] data) {
		// Null and empty input both give 0, which is also the CRC32 value of zero bytes, so a
		// caller cannot tell these cases apart from the result.
		if(data == null || data.length == 0) {
			return 0;
		}
		CRC32 crc32;
		// On the very first call the holder is created, and the thread that creates it stores its
		// own CRC32 at once.
		if(crcHolder == null) {
			crcHolder= new ThreadLocal<CRC32>();
			crc32= new CRC32();
			crcHolder.set(crc32);
		}
		else {
			// Any other thread finds the holder present but gets null from get until it stores its
			// own instance just below.
			crc32= crcHolder.get();
			// Chaque thread dispose de sa propre instance
			if(crc32 == null) {
				crc32= new CRC32();
				crcHolder.set(crc32);
			}
		}
		// reset is needed because the per-thread instance is reused: without it the value would
		// also cover the bytes of earlier calls on the same thread.
		crc32.reset();
		crc32.update(data);
		// getValue returns the unsigned 32-bit checksum in the low bits of the long, so the result
		// lies in 0..4294967295.
		return crc32.getValue();
	}

	private static String getRootDirectory() {
		// The first call triggers computeRootDirectory, and later calls return the stored value.
		if(rootDirectory == null) {
			computeRootDirectory();
		}
		return rootDirectory;
	}

	/**
	 * Compléter un chemin par un séparateur de répertoire si nécessaire.
	 * @param path Le chemin à compléter
	 * @return Le chemin complété par un séparateur. Une chaine vide si le chemin est vide.
	 */
	public final static String withTrailingSeparator(String path) {
		// trim runs first, so a path made only of blanks counts as empty and trailing spaces never
		// hide a separator; a null path throws NullPointerException here.
		path= path.trim();
		if(path.equals("")) {
			return "";
		}
		// Either separator character counts as already present, whatever the platform. Only when
		// neither ends the path is File.separator appended: "C:\dir" becomes "C:\dir\" on Windows
		// and "/tmp" becomes "/tmp/" on Unix.
		switch(path.charAt(path.length()-1)) {
		case '/': 
		case '\\': break;
		default: path= path + File.separator;
		}
		return path;
	}

	/**
	 * Remplacer tous les séparateurs souhaités par celui passé en paramètre.
	 * @param path Le chemin sur lequel appliquer le remplacement
	 * @param separator Le séparateur à appliqué.
	 * @return La nouvelle chaine
	 */
	public final static String normalizeSeparators(String path, final String separator) {
		// Two nested StringUtils.replace calls substitute separator for each string given as their
		// second argument, one after the other. A null path yields an empty string instead of an
		// exception.
		return path != null
				? StringUtils.replace(StringUtils.replace(path, "", separator), "", separator)
						: "";
	}

	/**
	 * Enlever le séparateur terminant le chemin (s'il en a un).
	 * @param path Le chemin
	 * @return Le nouveau chemin. Une chaine vide si le chemin est vide.
	 */
	public final static String withoutTrailingSeparator(String path) {
		// Same trimming and empty-case rules as withTrailingSeparator; a null path throws
		// NullPointerException on trim.
		path= path.trim();
		if(path.equals("")) {
			return "";
		}
		// Only one trailing separator is removed: "C:\dir\\" becomes "C:\dir\", and "/" alone
		// becomes an empty string.
		switch(path.charAt(path.length()-1)) {
		case '/': 
		case '\\': path= path.substring(0, path.length()-1);
		}
		return path;
	}

	/**
	 * Finds the top of the application directory's absolute path by following getParentFile until
	 * it returns null; on Windows "C:\apps\demo" climbs to "C:\". It holds the class lock, so only
	 * one thread at a time stores rootDirectory.
	 */
	private final synchronized static void computeRootDirectory() {
		File file= toAbsoluteFile(getApplicationDirectory());
		for(File parent= file.getParentFile(); parent != null; parent= parent.getParentFile()) {
			file= parent;
		}
		// getPath of the topmost parent gives the root as the platform writes it.
		final String rootPath= file.getPath();
		// When that root ends with the constant strings[7], it is cut just after the index found
		// by the lastIndexOf search; otherwise the root path is kept whole.
		if(rootPath.endsWith(strings[7])) {
			rootDirectory= rootPath.substring(0, rootPath.lastIndexOf("")+1);
		}
		else {
			rootDirectory= rootPath;
		}
	}

	/**
	 * Obtenir un objet {@link File} à partir d'un nom de fichier donné.
	 * Le nom peut être absolu ou relatif.
	 * @param name Le nom du fichier
	 * @return L'objet {@link File}
	 */
	public static File toAbsoluteFile(String name) {
		// Separators are unified first, so the absolute test and the separator checks below see
		// only the platform form.
		name= normalizeSeparators(name, File.separator);
		File file= new File(name);
		// Relative names fall into three cases. A name whose last character is ':', such as "D:",
		// gets a separator appended so it names that drive's root. A name starting with exactly
		// one separator, as in "\data\x", is resolved under the root from getRootDirectory. Any
		// other name, including one starting with two separators, is resolved under the
		// application directory.
		if(!file.isAbsolute()) {
			// Cas particulier que je prend en considération concernant les chemins des disques
			if(!name.equals("") && name.lastIndexOf(':') == name.length()-1) {
				// Cas inhabituel, mais il faut le prendre en considération
				return new File(name+File.separator);
			}
			// Cas particulier des chemins relatifs au disque
			if(name.indexOf(File.separator) == 0 &&
					(name.indexOf(File.separator, 1) != 1)) {
				// Chemin relatif à la racine du disque
				file= new File(getRootDirectory(), name);
			}
			else {
				// Chemin relatif au répertoire de l'application
				file= new File(getApplicationDirectory(), name);
			}
		}
		// Absolute names come back as built from the normalized string; "." and ".." segments are
		// not resolved anywhere in this method.
		return file;
	}

	/**
	 * Looks up an extension, as produced by extractPathPart with flag 8, in a chain of equality
	 * tests against table entries. The first test that matches decides the result, so placing a
	 * test earlier changes what an extension yields. Several extensions share one result, as the
	 * grouped conditions show.
	 */
	private static String mapExtension(final String ext) {
		// toLowerCase makes the lookup ignore the case of the input; the table entries themselves
		// are compared as stored.
		final String loweredCase= ext.toLowerCase();
		if(loweredCase.equals(strings[261])) {
			return strings[293];
		}
		if(loweredCase.equals(strings[221])) {
			return strings[336];
		}
		if(loweredCase.equals(strings[201])) {
			return strings[336];
		}
		if(loweredCase.equals(strings[296])) {
			return strings[336];
		}
		if(loweredCase.equals(strings[253])) {
			return strings[99];
		}
		if(loweredCase.equals(strings[93])) {
			return strings[358];
		}
		if(loweredCase.equals(strings[231])) {
			return strings[191];
		}
		if(loweredCase.equals(strings[64])) {
			return strings[74];
		}
		if(loweredCase.equals(strings[231])) {
			return strings[74];
		}
		if(loweredCase.equals(strings[196])) {
			return strings[133];
		}
		if(loweredCase.equals(strings[132])) {
			return strings[133];
		}
		if(loweredCase.equals(strings[119])) {
			return strings[105];
		}
		if(loweredCase.equals(strings[277])) {
			return strings[80];
		}
		if(loweredCase.equals(strings[301])) {
			return strings[144];
		}
		if(loweredCase.equals(strings[383])) {
			return strings[144];
		}
		if(loweredCase.equals(strings[382])) {
			return strings[204];
		}
		if(loweredCase.equals(strings[72])) {
			return strings[204];
		}
		if(loweredCase.equals(strings[92])) {
			return strings[204];
		}
		if(loweredCase.equals(strings[83])) {
			return strings[204];
		}
		if(loweredCase.equals(strings[50])) {
			return strings[316];
		}
		if(loweredCase.equals(strings[335])) {
			return strings[316];
		}
		if(loweredCase.equals(strings[186])) {
			return strings[230];
		}
		if(loweredCase.equals(strings[327])) {
			return strings[230];
		}
		if(loweredCase.equals(strings[148])) {
			return strings[212];
		}
		if(loweredCase.equals(strings[192])) {
			return strings[229];
		}
		if(loweredCase.equals(strings[247])) {
			return strings[299];
		}
		if(loweredCase.equals(strings[77])) {
			return strings[153];
		}
		if(loweredCase.equals(strings[313])) {
			return strings[331];
		}
		if(loweredCase.equals(strings[294])) {
			return strings[236];
		}
		if(loweredCase.equals(strings[338])) {
			return strings[179];
		}
		if(loweredCase.equals(strings[262])) {
			return strings[59];
		}
		if(loweredCase.equals(strings[362])) {
			return strings[180];
		}
		if(loweredCase.equals(strings[136])) {
			return strings[109];
		}
		if(loweredCase.equals(strings[263])) {
			return strings[109];
		}
		if(loweredCase.equals(strings[348])) {
			return strings[80];
		}
		if(loweredCase.equals(strings[333])) {
			return strings[339];
		}
		if(loweredCase.equals(strings[162])) {
			return strings[110];
		}
		if(loweredCase.equals(strings[356])) {
			return strings[171];
		}
		if(loweredCase.equals(strings[147])) {
			return strings[341];
		}
		if(loweredCase.equals(strings[244])) {
			return strings[98];
		}
		if(loweredCase.equals(strings[131])) {
			return strings[298];
		}
		if(loweredCase.equals(strings[170])) {
			return strings[298];
		}
		if(loweredCase.equals(strings[251])) {
			return strings[49];
		}
		if(loweredCase.equals(strings[288])) {
			return strings[197];
		}
		if(loweredCase.equals(strings[88])) {
			return strings[384];
		}
		if(loweredCase.equals(strings[271])) {
			return strings[384];
		}
		if(loweredCase.equals(strings[184])) {
			return strings[384];
		}
		if(loweredCase.equals(strings[120])) {
			return strings[384];
		}
		if(loweredCase.equals(strings[79])) {
			return strings[188];
		}
		if(loweredCase.equals(strings[248])) {
			return strings[130];
		}
		if(loweredCase.equals(strings[350])) {
			return strings[254];
		}
		// Both alternatives give strings[158], which the four-way group further down also returns.
		if(loweredCase.equals(strings[82])
				|| loweredCase.equals(strings[360])) {
			return strings[158];
		}
		if(loweredCase.equals(strings[165])
				|| loweredCase.equals(strings[305])) {
			return strings[225];
		}
		if(loweredCase.equals(strings[285])) {
			return strings[183];
		}
		if(loweredCase.equals(strings[190])) {
			return strings[56];
		}
		if(loweredCase.equals(strings[207])) {
			return strings[188];
		}
		if(loweredCase.equals(strings[243])) {
			return strings[321];
		}
		if(loweredCase.equals(strings[194])) {
			return strings[96];
		}
		if(loweredCase.equals(strings[375])) {
			return strings[96];
		}
		if(loweredCase.equals(strings[155])) {
			return strings[290];
		}
		if(loweredCase.equals(strings[354])) {
			return strings[150];
		}
		if(loweredCase.equals(strings[340])) {
			return strings[300];
		}
		if(loweredCase.equals(strings[176])) {
			return strings[199];
		}
		if(loweredCase.equals(strings[346])) {
			return strings[226];
		}
		if(loweredCase.equals(strings[359])) {
			return strings[100];
		}
		if(loweredCase.equals(strings[268])) {
			return strings[378];
		}
		if(loweredCase.equals(strings[349])) {
			return strings[129];
		}
		if(loweredCase.equals(strings[172])) {
			return strings[374];
		}
		if(loweredCase.equals(strings[205])) {
			return strings[160];
		}
		// Every alternative in this group maps to the same result, strings[142].
		if(loweredCase.equals(strings[94])
				|| loweredCase.equals(strings[97])
				|| loweredCase.equals(strings[376])
				|| loweredCase.equals(strings[113])
				|| loweredCase.equals(strings[334])) {
			return strings[142];
		}
		// Six alternatives share the result strings[211]; any extension matched by an earlier test
		// never reaches this group.
		if(loweredCase.equals(strings[178])
				|| loweredCase.equals(strings[69])
				|| loweredCase.equals(strings[373])
				|| loweredCase.equals(strings[364])
				|| loweredCase.equals(strings[214])
				|| loweredCase.equals(strings[58])) {
			return strings[211];
		}
		if(loweredCase.equals(strings[352])) {
			return strings[315];
		}
		if(loweredCase.equals(strings[195])
				|| loweredCase.equals(strings[353])
				|| loweredCase.equals(strings[108])) {
			return strings[304];
		}
		if(loweredCase.equals(strings[185])) {
			return strings[181];
		}
		if(loweredCase.equals(strings[365])) {
			return strings[52];
		}
		if(loweredCase.equals(strings[154])
				|| loweredCase.equals(strings[239])) {
			return strings[91];
		}
		if(loweredCase.equals(strings[216])) {
			return strings[312];
		}
		if(loweredCase.equals(strings[104])) {
			return strings[223];
		}
		if(loweredCase.equals(strings[146])) {
			return strings[284];
		}
		if(loweredCase.equals(strings[306])
				|| loweredCase.equals(strings[258])
				|| loweredCase.equals(strings[164])
				|| loweredCase.equals(strings[279])
				) {
			return strings[158];
		}
		if(loweredCase.equals(strings[372])) {
			return strings[182];
		}
		if(loweredCase.equals(strings[347])) {
			return strings[319];
		}
		if(loweredCase.equals(strings[89])) {
			return strings[121];
		}
		if(loweredCase.equals(strings[257])) {
			return strings[222];
		}
		if(loweredCase.equals(strings[51])) {
			return strings[152];
		}
		if(loweredCase.equals(strings[345])) {
			return strings[283];
		}
		if(loweredCase.equals(strings[125])) {
			return strings[57];
		}
		if(loweredCase.equals(strings[151])) {
			return strings[116];
		}
		if(loweredCase.equals(strings[200])
				|| loweredCase.equals(strings[141])
				|| loweredCase.equals(strings[143])
				) {
			return strings[274];
		}
		if(loweredCase.equals(strings[302])) {
			return strings[67];
		}
		if(loweredCase.equals(strings[114])) {
			return strings[361];
		}
		if(loweredCase.equals(strings[139])) {
			return strings[309];
		}
		if(loweredCase.equals(strings[87])) {
			return strings[332];
		}
		if(loweredCase.equals(strings[115])) {
			return strings[149];
		}
		if(loweredCase.equals(strings[115])) {
			return strings[249];
		}
		if(loweredCase.equals(strings[95])) {
			return strings[240];
		}
		if(loweredCase.equals(strings[174])) {
			return strings[208];
		}
		if(loweredCase.equals(strings[124])) {
			return strings[320];
		}
		if(loweredCase.equals(strings[156])) {
			return strings[330];
		}
		if(loweredCase.equals(strings[232])
				|| loweredCase.equals(strings[235])
				|| loweredCase.equals(strings[317])
				|| loweredCase.equals(strings[48])
				) {
			return strings[127];
		}
		if(loweredCase.equals(strings[123])) {
			return strings[128];
		}
		if(loweredCase.equals(strings[287])) {
			return strings[381];
		}
		if(loweredCase.equals(strings[157])) {
			return strings[326];
		}
		if(loweredCase.equals(strings[146])) {
			return strings[282];
		}
		if(loweredCase.equals(strings[60])
				|| loweredCase.equals(strings[122])
				|| loweredCase.equals(strings[364])
				) {
			return strings[355];
		}
		if(loweredCase.equals(strings[86])
				|| loweredCase.equals(strings[291])) {
			return strings[90];
		}
		if(loweredCase.equals(strings[289])
				|| loweredCase.equals(strings[256])
				) {
			return strings[202];
		}
		if(loweredCase.equals(strings[370])) {
			return strings[62];
		}
		if(loweredCase.equals(strings[245])) {
			return strings[252];
		}
		if(loweredCase.equals(strings[241])) {
			return strings[342];
		}
		if(loweredCase.equals(strings[140])) {
			return strings[161];
		}
		if(loweredCase.equals(strings[267])) {
			return strings[259];
		}
		if(loweredCase.equals(strings[351])) {
			return strings[193];
		}
		if(loweredCase.equals(strings[112])) {
			return strings[138];
		}
		if(loweredCase.equals(strings[297])
				|| loweredCase.equals(strings[286])
				) {
			return strings[159];
		}
		if(loweredCase.equals(strings[189])) {
			return strings[103];
		}
		if(loweredCase.equals(strings[275])) {
			return strings[117];
		}
		if(loweredCase.equals(strings[280])) {
			return strings[217];
		}
		if(loweredCase.equals(strings[70])
				|| loweredCase.equals(strings[166])
				) {
			return strings[137];
		}
		if(loweredCase.equals(strings[234])) {
			return strings[227];
		}
		if(loweredCase.equals(strings[323])) {
			return strings[203];
		}
		if(loweredCase.equals(strings[250])) {
			return strings[111];
		}
		if(loweredCase.equals(strings[324])
				|| loweredCase.equals(strings[237])
				|| loweredCase.equals(strings[68])
				) {
			return strings[220];
		}
		if(loweredCase.equals(strings[66])) {
			return strings[295];
		}
		if(loweredCase.equals(strings[118])) {
			return strings[337];
		}
		if(loweredCase.equals(strings[266])) {
			return strings[385];
		}
		if(loweredCase.equals(strings[266])) {
			return strings[292];
		}
		if(loweredCase.equals(strings[107])) {
			return strings[163];
		}
		if(loweredCase.equals(strings[333]
				) || loweredCase.equals(strings[303]
						)
				) {
			return strings[238];
		}
		if(loweredCase.equals(strings[65])) {
			return strings[109];
		}
		if(loweredCase.equals(strings[218])
				|| loweredCase.equals(strings[273])
				|| loweredCase.equals(strings[329])
				) {
			return strings[325];
		}
		if(loweredCase.equals(strings[264])
				||
				loweredCase.equals(strings[81])
				) {
			return strings[73];
		}
		if(loweredCase.equals(strings[307])) {
			return strings[343];
		}
		if(loweredCase.equals(strings[307])) {
			return strings[314];
		}
		if(loweredCase.equals(strings[270])) {
			return strings[380];
		}
		if(loweredCase.equals(strings[224])) {
			return strings[242];
		}
		if(loweredCase.equals(strings[344])) {
			return strings[177];
		}
		if(loweredCase.equals(strings[371])) {
			return strings[233];
		}
		if(loweredCase.equals(strings[281])) {
			return strings[76];
		}
		if(loweredCase.equals(strings[310])) {
			return strings[63];
		}
		if(loweredCase.equals(strings[210])) {
			return strings[278];
		}
		if(loweredCase.equals(strings[357])) {
			return strings[175];
		}
		if(loweredCase.equals(strings[54])
				|| loweredCase.equals(strings[71])
				) {
			return strings[198];
		}
		if(loweredCase.equals(strings[213])
				|| loweredCase.equals(strings[75])
				|| loweredCase.equals(strings[318])
				) {
			return strings[367];
		}
		if(loweredCase.equals(strings[369])
				|| loweredCase.equals(strings[311])
				) {
			return strings[61];
		}
		if(loweredCase.equals(strings[187])) {
			return strings[246];
		}
		// Nine alternatives share strings[105]; an extension already matched by an earlier test
		// keeps that earlier result.
		if(loweredCase.equals(strings[106])
				|| loweredCase.equals(strings[363])
				|| loweredCase.equals(strings[272])
				|| loweredCase.equals(strings[265])
				|| loweredCase.equals(strings[101])
				|| loweredCase.equals(strings[215])
				|| loweredCase.equals(strings[366])
				|| loweredCase.equals(strings[78])
				|| loweredCase.equals(strings[119])
				) {
			return strings[105];
		}
		if(loweredCase.equals(strings[276])) {
			return strings[169];
		}
		if(loweredCase.equals(strings[285])) {
			return strings[167];
		}
		if(loweredCase.equals(strings[219])
				|| loweredCase.equals(strings[209])) {
			return strings[85];
		}
		if(loweredCase.equals(strings[377])) {
			return strings[173];
		}
		if(loweredCase.equals(strings[135])) {
			return strings[255];
		}
		if(loweredCase.equals(strings[145])) {
			return strings[206];
		}
		if(loweredCase.equals(strings[126])) {
			return strings[228];
		}
		if(loweredCase.equals(strings[269])) {
			return strings[134];
		}
		if(loweredCase.equals(strings[148])) {
			return strings[102];
		}
		if(loweredCase.equals(strings[55])) {
			return strings[368];
		}
		if(loweredCase.equals(strings[260])) {
			return strings[379];
		}
		if(loweredCase.equals(strings[328])) {
			return strings[53];
		}
		if(loweredCase.equals(strings[84])) {
			return strings[168];
		}
		if(loweredCase.equals(strings[308])
				|| loweredCase.equals(strings[369])
				) {
			return strings[322];
		}
		// Nothing matched: an empty string, not null, is returned, as getMimeType documents.
		return "";
	}

	/**
	 * Prepares a literal for decodeString. toCharArray gives a fresh array, so decodeString can
	 * overwrite it without touching the literal. Single-character strings get an extra XOR with
	 * one fixed mask first; longer ones pass through unchanged, so a one-character constant is
	 * masked twice before it becomes a String.
	 */
	private static char[] toChars(String str) {
		char[] chars= str.toCharArray();
		// Masque supplémentaire appliqué aux chaines courtes
		if(chars.length == 1) {
			chars[0]^= 0x36;
		}
		return chars;
	}

	// Relance une exception vérifiée sans la déclarer
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so no cast happens at run time and the original
		// throwable leaves unchanged. At each call site T is inferred as RuntimeException, so
		// callers need no throws clause. It never returns normally; the RuntimeException return
		// type only lets callers write throw sneakyThrow(e) so the compiler sees that branch end.
		throw (T) thrown;
	}
}
