package com.velvolor.test;

import com.icesoft.faces.component.selectinputtext.SelectInputText;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**
 * Backing bean for managing car information.
 */
public class ManageCar {
    /**
     * Car object to manage.
     */
    private Car car = new Car();

    /**
     * List of available colors.
     */
    private List<String> colorList = new ArrayList<String>();

    /**
     * List of SelectItem colors matching entered text.
     */
    private List<SelectItem> matchList;

    /**
     * Some initializations for the demo.
     */
    public ManageCar() {
        // The insertion order here is the order in which suggestions are listed.
        colorList.add("blue");
        colorList.add("orange");
        colorList.add("white");
        colorList.add("yellow");
        colorList.add("black");
    }

    public String doSubmit() {
        FacesMessage fm = new FacesMessage();
        String msg = null;
        // On failure the same Car is kept, so the entered values stay in the form.
        if (car.validate()) {
            // Just reset form to be able to add another car.
            car = new Car();

            msg = "Car succesfuly added.";
            fm.setSeverity(FacesMessage.SEVERITY_INFO);
        } else {
            msg = "Only blue car can be added.";
            fm.setSeverity(FacesMessage.SEVERITY_ERROR);
        }

        fm.setDetail(msg);
        FacesContext.getCurrentInstance().addMessage("formId", fm);

        return "";
    }

    /**
     * Returns null until updateColorList has run once.
     */
    public List<SelectItem> getMatchedColorList() {
        return matchList;
    }

    /**
     * Handle value change event of color control: update list of matching
     * colors.
     * 
     * @param event
     *            Event that triggered this handler
     */
    public void updateColorList(ValueChangeEvent event) {
        SelectInputText text = (SelectInputText) event.getComponent();
        int maxMatches = text.getRows();

        // The rows value only sets the initial capacity; every matching color is still added. A
        // negative rows value makes the ArrayList constructor throw.
        matchList = new ArrayList<SelectItem>(maxMatches);
        Object searchObject = event.getNewValue();
        String searchWord = searchObject == null ? null : searchObject.toString();

        // If nothing entered (or entered whitespace only), just return all
        // colors. Otherwise return all colors starting with given letters.
        if (searchWord == null || searchWord.trim().length() == 0) {
            for (String color : colorList) {
                matchList.add(new SelectItem(color, color));
            }
        } else {
            for (String color : colorList) {
                // Matching is case-sensitive and uses the untrimmed text: "b" gives blue and
                // black, while "B" or " b" gives nothing.
                if (color.startsWith(searchWord)) {
                    matchList.add(new SelectItem(color, color));
                }
            }
        }
    }

    public Car getCar() {
        return car;
    }
}
