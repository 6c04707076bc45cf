package fr.pcsoft.wdjava.database.hf;

import java.util.ArrayList;
import java.util.List;

/**
 * Les lignes lues d'une table, chacune rangée selon l'index de ses rubriques.
 */
public class RowBuffer
{
	/** Nombre de lignes par bloc, estimé d'après la taille moyenne d'une ligne. */
	public int rowsPerBlock;

	final List<Object[]> rows = new ArrayList<>();

	public void addRow(Object[] row, int rowIndex)
	{
		// rowIndex must lie between 0 and the row count. A smaller index shifts later rows down; a
		// larger one throws IndexOutOfBoundsException.
		rows.add(rowIndex, row);
	}
}
