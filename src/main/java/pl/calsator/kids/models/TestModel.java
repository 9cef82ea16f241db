/*
 * Holds one quiz question: a question string, a photo author, and answers as text paired with a
 * correctness flag. getAnswer shuffles the stored list in place on every call and returns that
 * same list. Any index read through isAnswerCorrect therefore follows the order left by the last
 * getAnswer call.
 */
package pl.calsator.kids.models;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TestModel {
	private String question;
	private String author;
	private List<Pair<String, Boolean>> answer;
	
	public TestModel(String quest) 
	{
		this.question = quest;	
		this.answer = new ArrayList<Pair<String, Boolean>>();
	}
	
	/**
	 * The given list is stored, not copied, so getAnswer reorders the caller's list too.
	 */
	public TestModel(String quest, List<Pair<String, Boolean>> ans)
	{		
		this.question = quest;	
		this.answer = ans;		
	}

	public String getAuthor() {
		return this.author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
	
	public String getQuestion() {
		return this.question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public List<Pair<String, Boolean>> getAnswer() {		
	    this.randomizeAnswers();
		return this.answer;
	}

	public void setAnswer(List<Pair<String, Boolean>> answer) {
		this.answer = answer;
	}
	
	public void addAnswer(String answer, Boolean isCorrect) {
		this.answer.add(new Pair<String, Boolean>(answer, isCorrect));
	} 
	
	public Boolean isAnswerCorrect(int position) {
		return this.answer.get(position).second;
	}
	
	/** 
	 * array shuffle
	 */	
	private void randomizeAnswers() { 
	    Random rnd = new Random();
	    // Fisher–Yates shuffle: from the last index down, each slot swaps with a random slot at or
	    // below it; with two answers, i is 1 and nextInt(2) picks 0 half the time, swapping them.
	    for (int i = answer.size() - 1; i > 0; i--)
	    {
	      int index = rnd.nextInt(i + 1);
	      // Simple swap
	      Pair<String, Boolean> temp = answer.get(index);
	      answer.set(index, answer.get(i));
	      answer.set(i, temp);
	    }
	}
	
}
