/*
 * Handles the response to an exchange-code request: when the control is an s, its c field is shown
 * to the player as a toast, and any other control is ignored.
 */
package com.garladex.control;

import a.a.o.o;

import com.garladex.util.AlertHelper;

import empire.common.b.b.s;
import empire.common.c.a_2;

public class CHandlerResponseExchangeCode extends a_2
{
    public CHandlerResponseExchangeCode(empire.common.b.a_2 control)
    {
        super(control);
    }
    
    @Override
    public int execute()
    {
        if (this.control != null &&
                (this.control instanceof s))
        {
            s response = (s)(this.control);
            String info = "code=" + response.b;
            o.a();
            AlertHelper.showToast(response.c);
        }
        return 0;
    }
}
