/*
 * Holds one car's name, brand, model, color, door count and seat count as plain mutable fields
 * with getters and setters. Whether the car may be added is judged by its color alone.
 */
package com.velvolor.test;

/**
 * A car as the pages show and edit it.
 */
public class Car {
    private String name;
    private String brand;
    private String model;
    private String color;
    private int doors;
    private int seats;

    /**
     * Leaves every text field null and both counts zero, so a fresh car fails validate until a
     * color is set.
     */
    public Car() {
    }

    public Car(String name, String brand, String model, String color, int doors, int seats) {
        this.name = name;
        this.brand = brand;
        this.model = model;
        this.color = color;
        this.doors = doors;
        this.seats = seats;
    }

    /**
     * Only blue cars can be added.
     */
    public boolean validate() {
        // The check is case-sensitive and tolerates null, since the literal is the receiver:
        // "Blue" or a null color gives false.
        return "blue".equals(color);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getDoors() {
        return doors;
    }

    public void setDoors(int doors) {
        this.doors = doors;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }
}
