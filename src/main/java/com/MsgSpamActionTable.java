package com;

public class MsgSpamActionTable extends MsgActionTable {
    public MsgSpamActionTable(MsgTableModel tb_, final boolean inFileDialog) {
        super(tb_, inFileDialog);
    }

    /**
     * Fixed key naming this subclass; every instance returns the same string.
     */
    public String getComponentKey() {
        return "MsgSpamActionTable";
    }
}
