/*
 * Backs an ICEfaces page that checks a single car form, suggests colors as the user types, and
 * shows a generated list of cars in a paginated table. The constructor fills the color list before
 * building the table data, because the list builder cycles through the colors by index. The table
 * and paginator components are bound in through setters. Until the paginator is bound, rebuilding
 * the list or changing the row count does not return to the first page. setPageIndex turns the
 * paginator's page number into a row offset using the current rowsPerPage.
 */
package com.velvolor.test;

import com.icesoft.faces.component.datapaginator.DataPaginator;
import com.icesoft.faces.component.ext.HtmlDataTable;
import com.icesoft.faces.component.selectinputtext.SelectInputText;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.ListDataModel;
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

    private ListDataModel carList = new ListDataModel();
    private int rowsPerPage = 20;
    private static final SelectItem[] ROWS_PER_PAGE;
    private HtmlDataTable htmlDataTable = null;
    private DataPaginator dataPaginator = null;
    private int offset = 0;
    private Random generator = new Random();

    static {
        // Built once and shared by all instances; each value is autoboxed to an Integer and
        // labelled with its own text, so 5 becomes SelectItem(5, "5").
        final int[] rowsPerPageIntegers = new int[] { 5, 10, 20, 30 };
        ROWS_PER_PAGE = new SelectItem[rowsPerPageIntegers.length];
        for (int index = 0; index < rowsPerPageIntegers.length; index++) {
            ROWS_PER_PAGE[index] = new SelectItem(rowsPerPageIntegers[index],
                    rowsPerPageIntegers[index] + "");
        }
    }

    /**
     * Some initializations for the demo.
     */
    public ManageCar() {
        colorList.add("blue");
        colorList.add("orange");
        colorList.add("white");
        colorList.add("yellow");
        colorList.add("black");

        // Must follow the color additions: with an empty colorList the modulo in doChangeList
        // would divide by zero.
        doChangeList();
    }

    public String doSubmit() {
        FacesMessage fm = new FacesMessage();
        String msg = null;
        // On success the car is replaced, so a form bound to getCar shows blank fields. On failure
        // the same car is kept, so the entered values stay visible. Either way one message is
        // queued for the client id "formId".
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
        // The row count only sets the initial capacity of the list. The loops below add every
        // match, so the result can hold more items than rows.
        int maxMatches = text.getRows();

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
                // The match is case-sensitive and uses the untrimmed input. "bl" matches blue and
                // black, while "Bl" or " b" match nothing.
                if (color.startsWith(searchWord)) {
                    matchList.add(new SelectItem(color, color));
                }
            }
        }
    }

    public Car getCar() {
        return car;
    }

    public ListDataModel getList() {
        return carList;
    }

    // Creates a new collection with lots of rows
    public String doChangeList() {
        System.out.println("In the DoChangeList actionListener\n");
        List<Car> list = new ArrayList<Car>();
        // The constructor runs before any paginator is bound, so the first list has 100 cars.
        // Later rebuilds made after binding have 30.
        int maxList = 100;
        if (dataPaginator != null) {
            maxList = 30;
        }
        for (int index = 0; index < maxList; index++) {
            // Colors repeat every five cars. For car7, 7 % 5 = 2, so it gets white.
            list.add(new Car("car" + index, "Renault", "Megane", colorList
                    .get(index % colorList.size()), 2, 2));
        }
        carList.setWrappedData(list);

        // Move to the first page of the paginator
        if (dataPaginator != null) {
            System.out.println("GoToFirstPage from doChangeList\n");
            dataPaginator.gotoFirstPage();
        }

        return "";

    }

    public SelectItem[] getPossibleRowsPerPage() {
        return ROWS_PER_PAGE;
    }

    public int getRowsPerPage() {
        return rowsPerPage;
    }

    public void setRowsPerPage(int rowsPerPage) {
        // The page is reset only when the value really changes, so submitting the same row count
        // keeps the current page.
        if (this.rowsPerPage != rowsPerPage) {
            this.rowsPerPage = rowsPerPage;
            if (dataPaginator != null) {
                System.out
                        .println("In setter method setRowsPerPage - calling goToFirstPage\n");
                dataPaginator.gotoFirstPage();
            }
        }
    }

    public HtmlDataTable getHtmlDataTable() {
        return htmlDataTable;
    }

    public void setHtmlDataTable(HtmlDataTable htmlDataTable) {
        this.htmlDataTable = htmlDataTable;
    }

    public DataPaginator getDataPaginator() {
        return dataPaginator;
    }

    public void setDataPaginator(DataPaginator dataPaginator) {
        this.dataPaginator = dataPaginator;
    }

    public void setPageIndex(ActionEvent ev) {
        System.out.println("In SetPageIndex - bound to paginator actionListener\n");
        DataPaginator pag = (DataPaginator) ev.getComponent();
        int pageIndex = pag.getPageIndex();
        System.out.println("From event: " + pag);
        System.out.println("binding: " + dataPaginator);
        // The page index is treated as 1-based. Page 3 with 20 rows per page gives an offset of (3
        // - 1) * 20 = 40. Page 0 stays at offset 0.
        if (pageIndex > 0) {
            pageIndex--;
        }
        offset = pageIndex * rowsPerPage;
    }

    public int getCollectionSize() {
        // The constructor always sets wrapped data, so this is the list's size: 100 at start.
        return carList.getRowCount();
    }


    /**
     * This listener only logs. Resetting to the first page on a new row count is done in
     * setRowsPerPage.
     */
    public void rowsPerPageChangeListener(final ValueChangeEvent event) {
        System.out.println("rowsPerPageChangeListener called when changing number of rows\n");

    }
}
