/*
 * Implements a database driver backed by Android's SQLite, extending ColumnFormatter and handing
 * SQL text generation to SchemaDescriber. It holds one SQLiteDatabase handle and at most one open
 * Cursor as shared state. runQuery with a result stores the cursor, and fillRows, fetchRow or
 * getScalarInt then read it and close it, so each result set is read by one such call.
 * Parameterised statements go through executeStatement, which binds binary values and records the
 * insert row id. Failures set errorCode and errorMessage, while successful runs call resetStatus.
 */
package fr.pcsoft.wdjava.database.hf.schema;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.Conversions;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.support.SizeEstimator;
import fr.pcsoft.wdjava.core.support.StringUtils;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.ColumnFormatter;
import fr.pcsoft.wdjava.database.hf.RowBuffer;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.file.PathUtils;
import fr.pcsoft.wdjava.file.ResourceException;

import java.io.File;
import java.util.Iterator;

public final class SqliteDriver extends ColumnFormatter
{
	/**
	 * Open handle, or null before openDatabase succeeds and after closeConnection, release or
	 * reset; every operation checks isConnected first.
	 */
	private SQLiteDatabase	 database		= null;

	/**
	 * Result set left by runQuery for the next read call; any earlier cursor is closed before it
	 * is replaced, so at most one is open.
	 */
	private Cursor	 cursor				= null;

	/**
	 * Row id from the last executeInsert; only queryWithParams updates it, and it keeps its value
	 * across other calls.
	 */
	private long					lastInsertId	= 0;

	/**
	 * Text constants built once at class load by passing each literal through toChars and decode;
	 * methods read them only by index.
	 */
	private static final String encodedStrings[] = { 
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars("")),
	decode(toChars(""))
	};
	
	@Override
	public final String getDriverName()
	{
		return encodedStrings[1];
	}
	
	@Override
	public final int getErrorCode()
	{
	  return errorCode;
	}

	/**
	 * Works in place on the array. Each character is XORed with one of five keys picked by its
	 * position modulo 5, so positions 0 and 5 share a key. The interned String of the result is
	 * returned.
	 */
	private static final String decode(char[] txt)
	{
		int		max	= txt.length;
		for( int i = 0; max > i; i++ )
		{
			char c = txt[i];
			int key = 0;
			switch( (i%5))
			{
				case 0:
					key = 0x0010;
					break;
				case 1:
					key = 0x004a;
					break;
				case 2:
					key = 0x0022;
					break;
				case 3:
					key = 0x0056;
					break;
				default:
					key = 0x0053;
					break;
			}
			c ^= key;
			txt[i] = c;
		}
		return new String(txt).intern();
	}
	
	/**
	 * A one-character input gets one extra XOR before decode; other lengths pass through
	 * unchanged.
	 */
	private static final char[] toChars(String chaine)
	{
		char[] c = chaine.toCharArray();
		if( c.length == 1 )
		{
			c[0] ^= 0x53;
		}
		return c;
	}
	
	@Override
	public final Object getLastInsertId()
	{
		// Boxes the stored id; it stays 0 until an insert has run.
		return new Long(lastInsertId);
	}
	
	@Override
	public final boolean isOpen()
	{
	  return isConnected();
	}

	@Override
	public final boolean supportsBlob()
	{
		return true;
	}

	@Override
	public final String getDatabaseType()
	{
		return encodedStrings[0];
	}

	@Override
	public final String getPrefix()
	{
		return "";
	}

	@Override
	public final String quoteIdentifier(String idf)
	{
		return SchemaDescriber.withPrefix(idf);
	}

	@Override
	public final String adaptExpression(String expression, String contexte)
	{
		return expression;
	}

	@Override
	public final String buildQuery(String select, String from, String where, String orderBy, int limit)
	{
		return SchemaDescriber.buildQuery(select, from, where, orderBy, limit);
	}

	@Override
	public final String buildRangeQuery(String select, String from, String where, String orderBy, long offset, long count)
	{
		return SchemaDescriber.buildRangeQuery(select, from, where, orderBy, offset, count);
	}

	@Override
	public final String getTypeName(int type)
	{
		String name = "";
		// Type codes 42 and 44 share one name and 97 has its own; every other code falls back to
		// the superclass mapping.
		switch( type )
		{
			case 42:
			case 44:
				name = encodedStrings[24];
				break;
			case 97:
				name = encodedStrings[23];
				break;
			default:
				name = super.getTypeName(type);
				break;
		}
		return name;
	}

	@Override
	public final boolean openDatabase(String cheminFichier, String serveur, String user, String nomBase, String parametres)
	{
		String pathFichier = nomBase;
		try
		{
			// An earlier handle is closed first, so reopening never leaks a connection.
			if( database != null )
			{
				DebugLog.log(encodedStrings[8]);
				database.close();
			}
			
			database = null;
			
			// With no base name given, the name is derived from the APK name plus a fixed suffix.
			if( pathFichier.equals("") )
			{
				 pathFichier		= Conversions.toFileName(WDProjet.getInstance().getNomAPK(), false) + encodedStrings[13];
			}	
			
			// An explicit path different from the base name is opened as a file. Otherwise the
			// name is opened through the application context.
			if( !pathFichier.equalsIgnoreCase(cheminFichier) && !cheminFichier.equals("") )
			{
				// A fixed token in the path is replaced by the data directory, with a separator
				// guaranteed at its end.
				String cheminResolu = StringUtils.replace(cheminFichier, encodedStrings[7], PathUtils.withTrailingSeparator(WDHF_Contexte.getInstance().dataDirectory));
				File fichier = PathUtils.toAbsoluteFile(cheminResolu);
				// A relative path is resolved against the application directory
				if( !fichier.exists() && cheminResolu.length() > 0 && cheminResolu.charAt(0) != File.separatorChar )
				{
					// A relative path that does not exist as given is retried under the
					// application base directory.
					fichier = new File(PathUtils.withTrailingSeparator(WDAppManager.getBaseDirectory().getPath()) + cheminResolu);
				}
				
				if (!fichier.exists())
				{
					boolean fichierCree = false;

					try
					{
						// Parent directories are created first because createNewFile fails when
						// they are missing; a failure to create is reported, but opening is still
						// attempted.
						fichier.getParentFile().mkdirs();
						if (fichier.createNewFile())
							fichierCree = true;
					}
					catch(Exception e)
					{
						DebugLog.logError(encodedStrings[11],e);
					}

					if (!fichierCree)
						WDErreurManager.reportError(Messages.getFormattedMessage(encodedStrings[9], fichier.getPath()));
				}
				database = SQLiteDatabase.openDatabase(fichier.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
			}
			else
			{
		        // An alternate form of the name wins when a file with that name already exists in
		        // the base directory.
		        String nomAlternatif = Conversions.toAlternateFileName(pathFichier);
		        if( new File(WDAppManager.getBaseDirectory(), nomAlternatif).exists() )
		        {
		          pathFichier		= nomAlternatif;
		        }
		        database = WDAppManager.getContext().openOrCreateDatabase(pathFichier, 0, null);
			}
			// Reached only when opening did not throw, so databaseName keeps its old value on
			// failure.
			databaseName = pathFichier;
		}
		catch( SQLiteException e )
		{
			WDErreurManager.reportError( Messages.getFormattedMessage(encodedStrings[10], "", pathFichier) +
					"" + Messages.getFormattedMessage(encodedStrings[12], pathFichier, "", e.getMessage()) );
		}
		// Success is judged only by whether a handle was obtained.
		return database != null;
	}

	@Override
	public final boolean closeConnection()
	{
		boolean result = false;
		// The cursor is closed before the database so that no result set outlives its connection.
		if( cursor != null )
		{
			cursor.close();
			cursor = null;
		}

		if( isConnected() )
		{
			database.close();
		}
		else
		{
			DebugLog.log(encodedStrings[15]);
		}

		// True when there was no handle or the close took effect; only then is the field cleared.
		result = database == null || database.isOpen() == false;
		if( result )
		{
			database = null;
		}
		return result;
	}

	private boolean isConnected()
	{
		return database != null && database.isOpen();
	}

	@Override
	public final void release()
	{
		// Unlike closeConnection, this closes even a handle that is no longer open, and it reports
		// a SQLiteException instead of throwing it.
		try
		{
			if( cursor != null )
			{
				cursor.close();
				cursor = null;
			}
			if( database != null )
			{
				database.close();
				database = null;
			}
		}
		catch(SQLiteException e)
		{
			WDErreurManager.reportError( Messages.getFormattedMessage(encodedStrings[14], new String[0]) +
					"" + Messages.getFormattedMessage(encodedStrings[12], "", "", e.getMessage()) );
		}
	}

	@Override
	public final boolean executeCommand(String commande, int optionChaine)
	{
		// Runs through executeStatement without parameters and with the execute path, so no insert
		// id is recorded.
		return executeStatement(commande, null, true);
	}

	@Override
	public final boolean runQuery(String query, boolean withResult)
	{
		boolean ok = false;
		if( isConnected() == true )
		{
			Cursor curs = null;
			try
			{
				// With a result, the new cursor replaces the stored one, which is closed first.
				if( withResult )
				{
					curs = database.rawQuery(query, null);
					if( cursor != null )
					{
						cursor.close();
					}
					cursor = curs;
				}
				else if( !query.trim().toUpperCase().startsWith(encodedStrings[19]) )
				{
					database.execSQL(query);
				}
				else
				{
					curs = database.rawQuery(query, null);
					if( cursor != null )
					{
						cursor.close();
					}
					cursor = curs;
				}
				ok = true;
			}
			catch(SQLiteException exc)
			{
				errorCode = mapErrorCode(exc);
				errorMessage = exc.getLocalizedMessage();
			}
			finally
			{
				try
				{
					// Only cursors opened without a requested result are closed here; a requested
					// one stays for the read calls.
					if( !withResult && curs != null )
					{
						cursor = null;
						curs.close();
					}
				}
				catch(SQLiteException exc)
				{
					errorCode = mapErrorCode(exc);
					errorMessage = exc.getLocalizedMessage();
					ok = false;
				}
			}
		}
		else
		{
			DebugLog.log(encodedStrings[4]);
		}
		if( ok )
		{
			resetStatus();
		}
		return ok;
	}

	private static int mapErrorCode(SQLiteException ex)
	{
		int errorCode = 0;
		// The message is lowercased before the prefix test, so the match ignores case. A match
		// maps to 70018 and anything else to 99.
		String lower = ex.getMessage().toLowerCase();
		if (lower.startsWith(encodedStrings[2]))
			errorCode = 70018;
		else
			errorCode = 99;

		return errorCode;
	}

	@Override
	public final Integer getScalarInt()
	{
		Integer result = null;
		if( isConnected() == true )
		{
			// With no readable cursor or no connection, the result is 0; when the cursor has no
			// row or reading fails, it is null.
			if( cursor == null || cursor.isClosed() )
			{
				DebugLog.log(encodedStrings[21]);
				return 0;
			}
			try
			{
				// Reads column 0 of the next row; the cursor is closed in every case, so a second
				// call needs a new query.
				if (cursor.moveToNext())
				{
					result = new Integer(cursor.getInt(0));
				}
			}
			catch(SQLiteException exc)
			{
				errorCode = mapErrorCode(exc);
				errorMessage = exc.getLocalizedMessage();
			}
			finally
			{
				if (cursor != null)
				{
					cursor.close();
					cursor = null;
				}
			}
		}
		else
		{
			DebugLog.log(encodedStrings[20]);
			return 0;
		}
		return result;
	}
	

	@Override
	public final String[] buildCreateTableStatements(Table table)
	{
		return SchemaDescriber.describeTable(table);
	}
	

	@Override
	public final boolean acceptsField(Table table, Column col)
	{
		return true;
	}

	@Override
	public final long nextId(Table table, Column champ)
	{
		// Stays -1 when not connected or when the query fails.
		long prochainId = -1;
		SQLiteStatement statement = null;
		if (isConnected() == true)
		{
			try
			{
				StringBuffer buffer = new StringBuffer();
				// The query text is assembled from fixed fragments around the column and table
				// names qualified through this driver.
				buffer.append(encodedStrings[3]);
				buffer.append(champ.getQualifiedName(true, this));
				buffer.append(encodedStrings[5]);
				buffer.append(table.getQualifiedName(true, this));

				statement = database.compileStatement(buffer.toString());
				
				// The scalar result plus one; for example, 41 gives 42.
				prochainId = statement.simpleQueryForLong() + 1;
			}
			catch(SQLiteException e)
			{
				errorCode = mapErrorCode(e);
				errorMessage = e.getLocalizedMessage();
			}
			finally
			{
				if (statement != null)
				{
					statement.close();
				}
			}
		}
		else
		{
			DebugLog.log(encodedStrings[4]);
		}
		return prochainId;
	}
	
	private boolean executeStatement(String sql, Object[] params, boolean isExecute)
	{
		boolean ok = false;
		if( isConnected() )
		{
			SQLiteStatement statement = null;
			{
				try
				{
					statement = database.compileStatement(sql);
					
					// Parameters are bound from position 1. Only WDObjet values are bound; other
					// entries are skipped.
					if( params != null && params.length > 0 )
					{
						int nombre = params.length;
						for( int i = 1; i <= nombre; i++ )
						{
							if( params[i - 1] instanceof WDObjet )
							{
								boolean paramEstValide = false;
								byte[] blob;
								// A binary memo is bound from its own data. Any other value is
								// read as a resource path and the bytes of that resource are
								// bound.
								if (((WDObjet) params[i - 1]).isMemoBinaire())
								{
									blob = ((WDObjet) params[i - 1]).getDonneeBinaire();
									paramEstValide = true;
								}
								else
								{
									// Otherwise the value is a path whose content is bound
									String path = ((WDObjet) params[i - 1]).getString();
									try
									{
										blob = PathUtils.readResourceBytes(path);
										paramEstValide = true;
									}
									catch (ResourceException e) {
										DebugLog.logError(encodedStrings[22] , e);
										blob = null;
										paramEstValide = false;
									}
								}

								// When the resource cannot be read, the object's own binary data
								// is bound instead.
								if( paramEstValide == false )
								{
									statement.bindBlob(i, ((WDObjet) params[i - 1]).getDonneeBinaire());
								}
								else
								{
									// An empty or null byte array is bound as SQL NULL rather than
									// as a zero-length blob.
									if (blob != null && blob.length > 0)
										statement.bindBlob(i, blob);
									else
										statement.bindNull(i);
								}
							}
						}
					}
					// The execute path is used by executeCommand and executeUpdateWithParams. The
					// insert path, used by queryWithParams, stores the new row id.
					if (isExecute)
					{
						statement.execute();
					}
					else
					{
						lastInsertId = statement.executeInsert();
					}
					ok = true;
				}
				catch(SQLiteException exc)
				{
					errorCode = mapErrorCode(exc);
					errorMessage = exc.getLocalizedMessage();
				}
				finally
				{
					if (statement != null)
					{
						statement.close();
					}
				}
			}
		}
		else
		{
			DebugLog.log(encodedStrings[4]);
		}
		if( ok )
		{
			resetStatus();
		}
		return ok;
	}

	@Override
	public final boolean executeUpdateWithParams(String requete, Object[] parametres)
	{
		return executeStatement(requete, parametres, true);
	}

	@Override
	public final boolean queryWithParams(String requete, Object[] parametres)
	{
		return executeStatement(requete, parametres, false);
	}

	@Override
	public final boolean supportsTransaction()
	{
		return true;
	}

	@Override
	public final boolean executeAll(String[] requetes)
	{
		boolean ok = true;
		// Stops at the first failing query and returns false. Queries already run are not undone,
		// and an empty array returns true.
		for( String requete : requetes )
		{
			ok = runQuery(requete, false);
			if( !ok )
			{
				break;
			}
		}
		return ok;
	}

	@Override
	public final int fillRows(Table table, RowBuffer lignes)
	{
		int nb = 0;
		if (isConnected() == true)
		{
			if ( (cursor != null) && (cursor.isClosed() == false) )
			{
				try
				{
					int indexLigne = 0;
					int tailleLigne = 0;
					int tailleTotale = 0;
					int lignesParBloc;
					int nbColonnesExclues;
					int indexCurseur;
					int tailleAvantColonne;
					String chaine;
					WDChaine binaire;
					Column colonne;

					try
					{
						while (cursor.moveToNext())
						{
							// The array is sized to every column, excluded ones included, so
							// values sit at their column index.
							Object[] elements = new Object[table.getColumns().size()];

							tailleLigne = 0;
							nbColonnesExclues = 0;
							for (Iterator<Column> iterateur = table.getColumns().values().iterator(); iterateur.hasNext();)
							{
								colonne = iterateur.next();
								if (colonne.isExcluded() == false )
								{
									// Excluded columns are not in the cursor and shift the following ones
									indexCurseur = colonne.index - nbColonnesExclues;
									// The running size is saved so that a NULL value can remove
									// what its column added.
									tailleAvantColonne = tailleLigne;
									switch (colonne.type)
									{
									case 3:
									case 4:
									case 9:
									case 36:
									case 37:
										elements[colonne.index] = cursor.getShort(indexCurseur);
										// Each numeric value counts as a fixed 16 toward the row
										// size. Blobs count their own size and strings use
										// SizeEstimator.
										tailleLigne += 16;
										break;
									case 5:
									case 26:
									case 38:
										elements[colonne.index] = cursor.getInt(indexCurseur);
										tailleLigne += 16;
										break;
									case 6:
										elements[colonne.index] = cursor.getFloat(indexCurseur);
										tailleLigne += 16;
										break;
									case 7:
									case 41:
										elements[colonne.index] = cursor.getDouble(indexCurseur);
										tailleLigne += 16;
										break;
									case 24:
									case 25:
									case 27:
										elements[colonne.index] = cursor.getLong(indexCurseur);
										tailleLigne += 16;
										break;
									case 28:
									case 30:
										binaire = new WDChaine(cursor.getBlob(indexCurseur));
										elements[colonne.index] = binaire;
										tailleLigne += binaire.getSize();
										break;
									// Type 99 stores nothing and adds no size; readColumn also
									// skips type 100, but here 100 is read as a double.
									case 99:
										break;
									case 100:
										elements[colonne.index] = cursor.getDouble(indexCurseur);
										tailleLigne += 16;
										break;
									default:
										chaine = cursor.getString(indexCurseur);
										elements[colonne.index] = chaine;
										tailleLigne += SizeEstimator.estimateSize(chaine);
										break;
									}

									// The typed getter runs before the NULL test, so a NULL column
									// is overwritten with null afterwards.
									if ( cursor.isNull(indexCurseur) )
									{
										elements[colonne.index] = null;
										tailleLigne = tailleAvantColonne;
									}
								}
								else
								{
									nbColonnesExclues++;
								}
							}

							lignes.addRow(elements, indexLigne);
							indexLigne++;

							tailleTotale += tailleLigne;
						}

						// Derive the number of rows per block from the average row size
						if (tailleTotale != 0 && indexLigne != 0)
						{
							// Integer division gives the average row size. For example, 20000 over
							// 5 rows gives 4000, 943718.4 / 4000 ≈ 235.9, and the cast yields 235.
							// Averages of 1888 or less give 500, and large averages give the floor
							// of 10.
							tailleTotale = tailleTotale / indexLigne;
							float palier = 10.0F;
							float poids = 943718.4F;
							float valeur = (poids) / (tailleTotale);
							lignesParBloc = (int) Math.min(500.0F, Math.max(palier, valeur));
							lignes.rowsPerBlock = lignesParBloc;
						}
					}
					catch (IllegalStateException e)
					{
						WDErreurManager.reportError(Messages.getFormattedMessage(encodedStrings[18], table.getName()));
					}

					// Rows added before an IllegalStateException are still counted; a
					// SQLiteException makes the result -1.
					nb = indexLigne;
				}
				catch (SQLiteException se)
				{
					errorCode = mapErrorCode(se);
					errorMessage = se.getLocalizedMessage();
					nb = -1;
				}
				finally
				{
					// The cursor is always closed, so a result set can be filled only once.
					if (cursor != null)
					{
						cursor.close();
						cursor = null;
					}
				}
			}
			else
			{
				DebugLog.log(encodedStrings[16]);
			}
		}
		else
		{
			DebugLog.log(encodedStrings[17]);
		}
		return nb;
	}
	

	@Override
	public final Object[] fetchRow(Object[] champs, int nbParLigne, int numLigne)
	{
		Object[] elements = null;

		if (isConnected() == true)
		{
			if ( (cursor != null) && (cursor.isClosed() == false) )
			{
				try
				{
					// Move the cursor onto the requested row
					int compteLigne = 0;
		        boolean etat = true;
					// Advances numLigne times. For example, numLigne 3 makes three moveToNext
					// calls and ends on the third row; a short result set makes etat false and
					// leaves elements null.
					while( (etat == true ) && (compteLigne < numLigne) )
					{
						etat = cursor.moveToNext();
						compteLigne++;
					}

					if (etat && compteLigne >= numLigne)
					{
						elements = new Object[nbParLigne];
						Object nouvelObjet;
						Column champ;
						int indexColonne = 0;
						int nbChampsExclus = 0;
						// The champs entries must be Column objects; values go to each column's
						// own index in an array of nbParLigne slots.
						for ( ; indexColonne < champs.length ; indexColonne++)
						{
							champ = (Column) champs[indexColonne];
							if ( !champ.isExcluded() )
							{
								// Excluded columns are absent from the cursor, so each one shifts
								// later cursor indexes down by one. For example, index 3 with one
								// excluded before it reads cursor column 2.
								nouvelObjet = readColumn(champ.index-nbChampsExclus, champ.type);
								elements[champ.index] = nouvelObjet;
							}
							else
							{
								nbChampsExclus++;
							}
						}
					}
				}
				catch (SQLiteException se)
				{
					errorCode = mapErrorCode(se);
					errorMessage = se.getLocalizedMessage();
					// On error, null is returned, and the finally block still closes the cursor.
					return null;
				}
				finally
				{
					if (cursor != null)
					{
						cursor.close();
						cursor = null;
					}
				}
				resetStatus();
			}
			else
			{
				DebugLog.log(encodedStrings[21]);
			}
		}
		else
		{
			DebugLog.log(encodedStrings[20]);
		}
		return elements;
	}
	

	private Object readColumn(int indexColonne, int type)
	{
		Object nouvelObjet = null;
		// A NULL value gives null regardless of type, and types 99 and 100 always give null.
		if( cursor.isNull(indexColonne) == false )
		{
			switch( type )
			{
				case 3:
				case 4:
				case 9:
				case 36:
				case 37:
					nouvelObjet = cursor.getShort(indexColonne);
					break;
				case 5:
				case 26:
				case 38:
					nouvelObjet = cursor.getInt(indexColonne);
					break;
				case 6:
					nouvelObjet = cursor.getFloat(indexColonne);
					break;
				case 7:
				case 41:
					nouvelObjet = cursor.getDouble(indexColonne);
					break;
				case 24:
				case 25:
				case 27:
					nouvelObjet = cursor.getLong(indexColonne);
					break;
				case 28:
				case 30:
					nouvelObjet = new WDChaine(cursor.getBlob(indexColonne));
					break;
				case 99:
				case 100:
					break;
				default:
					nouvelObjet = cursor.getString(indexColonne);
					break;
			}
		}
		return nouvelObjet;
	}

	@Override
	public final Object convertValue(Object valeur, int type)
	{
		return SchemaDescriber.convertValue(valeur, type);
	}

	@Override
	public final void reset()
	{
		// Inherited state is reset before the connection closes. Both fields are then cleared even
		// if closing did not succeed.
		super.reset();
		if( isOpen() )
		{
			closeConnection();
		}
		cursor = null;
		database = null;
	}
}
