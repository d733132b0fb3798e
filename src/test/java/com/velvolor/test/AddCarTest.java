/*
 * Tests ManageCar's color suggestions and car submission without a running page. For suggestions,
 * the test feeds a ValueChangeEvent straight to updateColorList and reads back the matched values.
 * For submissions, it installs a mocked FacesContext as the current instance, submits, and
 * captures the one message added under "formId". Each test gets a fresh bean, and the current
 * context is cleared after every test.
 */
package com.velvolor.test;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.icesoft.faces.component.selectinputtext.SelectInputText;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class AddCarTest {
    private final ManageCar bean = new ManageCar();

    /**
     * Only a subclass may set the current FacesContext.
     */
    abstract static class CurrentContext extends FacesContext {
        /**
         * Abstract and never instantiated; it exists only to reach the protected static setter.
         */
        static void set(FacesContext context) {
            setCurrentInstance(context);
        }
    }

    @AfterEach
    void clearContext() {
        // Without this, a mock installed by submit would stay current for later tests on the same
        // thread.
        CurrentContext.set(null);
    }

    private List<Object> suggest(String text) {
        SelectInputText input = new SelectInputText();
        // The rows value only sizes the match list; it does not cap how many colors come back.
        input.setRows(5);
        bean.updateColorList(new ValueChangeEvent(input, null, text));
        List<Object> colors = new ArrayList<Object>();
        for (SelectItem item : bean.getMatchedColorList()) {
            colors.add(item.getValue());
        }
        return colors;
    }

    @Test
    void suggestsColorsStartingWithTheText() {
        assertEquals(List.of("blue", "black"), suggest("b"));
        assertEquals(List.of(), suggest("B"));
        assertEquals(List.of(), suggest(" b"));
        List<Object> all = List.of("blue", "orange", "white", "yellow", "black");
        assertEquals(all, suggest(""));
        assertEquals(all, suggest("  "));
    }

    private FacesMessage submit(String color) {
        FacesContext context = mock(FacesContext.class);
        CurrentContext.set(context);
        bean.getCar().setColor(color);
        bean.doSubmit();
        ArgumentCaptor<FacesMessage> message = ArgumentCaptor.forClass(FacesMessage.class);
        // This fails unless addMessage ran exactly once with client id "formId"; the captor then
        // holds that message.
        verify(context).addMessage(eq("formId"), message.capture());
        return message.getValue();
    }

    @Test
    void addsABlueCarAndClearsTheForm() {
        Car entered = bean.getCar();
        FacesMessage message = submit("blue");
        assertEquals(FacesMessage.SEVERITY_INFO, message.getSeverity());
        assertEquals("Car succesfuly added.", message.getDetail());
        // A successful submit swaps in a new car, so the bean no longer returns the instance whose
        // color was set.
        assertNotSame(entered, bean.getCar());
    }

    @Test
    void refusesAnotherColorAndKeepsTheCar() {
        Car entered = bean.getCar();
        FacesMessage message = submit("orange");
        assertEquals(FacesMessage.SEVERITY_ERROR, message.getSeverity());
        assertEquals("Only blue car can be added.", message.getDetail());
        assertSame(entered, bean.getCar());
    }
}
