package fr.pcsoft.wdjava.ui.binding.column;

import fr.pcsoft.wdjava.core.binding.Accessor;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.database.hf.HFRecord;

public interface ColumnInfo extends Accessor<HFRecord> 
{
  String getTableName();
  String getTableAlias();
  
  HFItem getTable();

  String getFieldName();
  HFItem getField();
  String getFieldAlias();
  
  int getIndex();
  
}
