/*
 * A message action table that passes its model and dialog flag to MsgActionTable and supplies its
 * own component key.
 */
package com;

public class MsgSpamActionTable extends MsgActionTable {
    public MsgSpamActionTable(MsgTableModel model, final boolean inFileDialog) {
        super(model, inFileDialog);
    }

    public String getComponentKey() {
        return "MsgSpamActionTable";
    }
}
